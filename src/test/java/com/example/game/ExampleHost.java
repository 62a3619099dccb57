/*
 * Drives a GameActivity through init, login, role steps, pay, logout and exit against the local
 * SdkServer, printing what each step yields instead of asserting it. Progress is read from
 * game.results, the count of notifier results the activity has printed. Each step saves that count
 * first, and awaitResult waits for it to change. A step that opens an SDK screen ends the wait
 * early, because nothing here drives that screen, so the run goes on to the next step.
 */
package com.example.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.telvovex.stub.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The README's start command: runs the example host (GameActivity) under Robolectric against the
 * server stand-in, one game step after another. Its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

    private GameActivity game;

    @Test
    public void run() throws Exception {
        SdkServer.start();
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).create();
        game = controller.get();
        // Init starts from create, and results begins at 0, so any first result ends this wait.
        awaitResult("init", 0);
        controller.start().resume();
        int before = game.results;
        game.login();
        awaitResult("login", before);
        game.queries();
        game.createRole();
        game.enterGame();
        // The count is read after enterGame, so this only drains results arriving within the short
        // null-step wait, and prints nothing if none come.
        awaitResult(null, game.results);
        before = game.results;
        game.pay();
        awaitResult("pay", before);
        before = game.results;
        game.logout();
        awaitResult("logout", before);
        controller.pause().resume();
        before = game.results;
        game.exit();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Exit either reports at once or shows a confirm dialog. The positive button is clicked
        // only when no result came and a dialog is showing, and awaitResult then waits for the
        // exit result.
        if (game.results == before && dialog != null && dialog.isShowing()) {
            System.out.println("[game] exit dialog: " + shadowOf(dialog).getTitle() + " — pressing 确定");
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        awaitResult("exit", before);
        controller.pause().stop().destroy();
    }

    /** Idles the main looper until a new notifier result is printed, or a screen opens, or 15 s pass. */
    private void awaitResult(String step, int before) throws InterruptedException {
        // A null step waits only 2 s and never prints "no result"; named steps get 15 s.
        long end = System.currentTimeMillis() + (step == null ? 2000 : 15000);
        while (game.results == before && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so each opened screen is
            // reported once.
            Intent screen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (screen != null) {
                System.out.println("[game] " + step + ": the SDK opened " + screen.getComponent().getShortClassName()
                        + " " + screen.getExtras());
                return;
            }
            // Sleeping lets real time pass for work done off the main thread between idles.
            Thread.sleep(50);
        }
        // Both a screen that opened and a result that came return or exit the loop without this
        // message.
        if (game.results == before && step != null) {
            System.out.println("[game] " + step + ": no result");
        }
    }
}
