// Stand-in for the maker's navigation library, which no registry serves: it never intercepts, so
// back and up keep their own behaviour.
package br.com.eldaro.navigation;

import android.app.Activity;

public class NavigationInterceptor {

    public static NavigationInterceptor getInstance(String packageName) {
        return new NavigationInterceptor();
    }

    public boolean intercept(Activity activity) {
        return false;
    }
}
