// Stand-in for the maker's UI library, which no registry serves: the interface a fragment
// implements to take the back press.
package br.com.eldaro.ui;

public interface BackPressHandler {
    void handleBackPress();
}
