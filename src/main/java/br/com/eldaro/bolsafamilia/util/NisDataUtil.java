package br.com.eldaro.bolsafamilia.util;

import br.com.eldaro.bolsafamilia.model.NisData;

import java.util.LinkedList;
import java.util.List;

public class NisDataUtil {
    public static List<NisData> getNisByDays(int nisNumber, int[] days) {

        List<NisData> nisDataList = new LinkedList<>();

        // One entry per array element, in array order. An empty array gives an empty list. The
        // loop index is 0-based and DateUtil takes 1-based months, so index 0 is January.
        for(int month = 0; month < days.length; month++) {
            int day = days[month];
            nisDataList.add(new NisData(nisNumber, DateUtil.dateByDayAndMonth(day, month + 1)));
        }
        return nisDataList;
    }
}
