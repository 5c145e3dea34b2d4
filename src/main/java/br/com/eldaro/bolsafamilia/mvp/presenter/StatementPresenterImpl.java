/*
 * Carries one statement load from the view to StatementSyncTask and back. loadStatement turns
 * loading on and starts a worker thread that fetches or reads the stored statement. It posts the
 * result to the main-thread handler, where show picks what to display. detachView clears the view
 * so that show drops a result that arrives late.
 */
package br.com.eldaro.bolsafamilia.mvp.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import br.com.eldaro.bolsafamilia.mvp.StatementContract;
import br.com.eldaro.bolsafamilia.repository.statment.StatementSyncTask;
import br.com.eldaro.bolsafamilia.repository.statment.model.Extrato;
import br.com.eldaro.bolsafamilia.util.Logger;

/**
 * Loads the statement on a worker thread and hands the result to the view on the main thread.
 * After detachView a late result is dropped.
 */
public class StatementPresenterImpl implements StatementContract.Presenter {

    /**
     * Not final: detachView sets it to null, and show checks for that on the main thread.
     */
    private StatementContract.View view;
    /**
     * Bound to the main looper, so show always runs on the UI thread whatever thread posts it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public StatementPresenterImpl(StatementContract.View view) {
        this.view = view;
    }

    @Override
    public void loadStatement(final String nisKey, final Context context) {
        // Call it only while a view is attached, because the view is used here without a check.
        view.setLoading(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Extrato extrato = null;
                // Building the task can throw SQLException; that and any other failure leave
                // extrato null, which leads to the error dialog.
                try {
                    extrato = new StatementSyncTask(context).load(nisKey);
                } catch (Exception e) {
                    Logger.log(e.getMessage(), e);
                }
                // Copied into a final variable so the posted Runnable can capture it.
                final Extrato result = extrato;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        show(result);
                    }
                });
            }
        }).start();
    }

    private void show(Extrato extrato) {
        if (view == null) {
            return;
        }
        view.setLoading(false);
        // The order matters: null first, then success, then a service error with its message; an
        // unsuccessful answer without an error object falls back to the dialog.
        if (extrato == null) {
            view.showErrorDialog();
        } else if (extrato.isSuccessful()) {
            view.showStatement(extrato);
        } else if (extrato.getError() != null) {
            view.showErrorMessage(extrato.getError().getMessage());
        } else {
            view.showErrorDialog();
        }
    }

    @Override
    public void detachView() {
        view = null;
    }
}
