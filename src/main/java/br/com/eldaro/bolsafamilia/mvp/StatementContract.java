package br.com.eldaro.bolsafamilia.mvp;

import android.content.Context;

import br.com.eldaro.bolsafamilia.repository.statment.model.Extrato;

/**
 * The statement screen and the presenter that loads one NIS's statement for it.
 */
public interface StatementContract {

    interface View {
        void setLoading(boolean isLoading);

        void showErrorMessage(String message);

        void showStatement(Extrato extrato);

        void showErrorDialog();
    }

    interface Presenter {
        void loadStatement(String nisKey, Context context);

        void detachView();
    }
}
