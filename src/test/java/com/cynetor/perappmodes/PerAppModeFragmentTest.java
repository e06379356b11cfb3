/*
 * Robolectric tests of Main's per-app mode screens, all driven through Host. start() builds the
 * application with two tunables, swappiness at 60 and readahead at 128, then launches Main. The
 * helpers find a card by its title, read the card's summary, change its value through the card's
 * dialog, and press the save menu item. The tests cover saving a new mode, refusing a blank name
 * and editing an existing mode. Each one checks the toast and the SharedPreferences file that is
 * named after the mode.
 */
package com.cynetor.perappmodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cynetor.resources.IdResources;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PerAppModeFragmentTest {
    private Application app;
    private ActivityController<Main> controller;
    private Main main;
    /**
     * Key that customTunable returned for swappiness; saved modes store the swappiness value under
     * this key.
     */
    private String swappiness;

    /**
     * The tunables are created before Host.launch, so Main lists both when it starts; the first
     * test expects exactly two cards.
     */
    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Host.prepare(app);
        swappiness = Host.customTunable("swappiness", "60");
        Host.customTunable("readahead", "128");
        controller = Host.launch();
        main = controller.get();
    }

    @After
    public void stop() {
        // Takes the activity launched in start() through pause, stop and destroy, so its lifecycle
        // is closed before the next test.
        controller.pause().stop().destroy();
    }

    private ListView cardList() {
        return Host.cardList(main);
    }

    private View card(String title) {
        return Host.row(cardList(), title);
    }

    /**
     * The summary TextView of a card shows the tunable's current value, for example "60" before
     * any edit.
     */
    private String value(String title) {
        return ((TextView) card(title).findViewById(IdResources.summary)).getText().toString();
    }

    /** Taps the card, types text into its dialog and applies it. */
    private void setValue(String title, String text) {
        card(title).performClick();
        // The dialog opened by the click is the latest one Robolectric recorded, so no dialog may
        // be left open from an earlier step.
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(IdResources.apply_new_setting_edittext);
        input.setText(text);
        dialog.findViewById(IdResources.apply_button).performClick();
        // Host.settle(100) runs after apply, so callers such as value() read the card only after
        // the change has been handled.
        Host.settle(100);
    }

    /**
     * Clicks the save menu item and returns whatever dialog was opened most recently; the edit
     * test calls it without using that dialog.
     */
    private Dialog save() {
        shadowOf(main).clickMenuItem(IdResources.save);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void newModeSavesEveryTunableUnderTheGivenName() {
        // Page 1 shows one card per tunable, two here.
        Host.openPage(main, 1);
        assertEquals(2, cardList().getAdapter().getCount());
        assertEquals("60", value("swappiness"));
        card("swappiness").performClick();
        // The dialog's input carries the current value 60 as its hint. The dialog is dismissed
        // unchanged before the real edit.
        assertEquals("60", ((EditText) ShadowDialog.getLatestDialog().findViewById(IdResources.apply_new_setting_edittext)).getHint().toString());
        ShadowDialog.getLatestDialog().dismiss();
        setValue("swappiness", "10");
        assertEquals("10", value("swappiness"));

        Dialog name = save();
        ((EditText) name.findViewById(IdResources.apply_new_setting_edittext)).setText("Low swap/night");
        name.findViewById(IdResources.apply_button).performClick();
        assertFalse(name.isShowing());
        assertEquals("Success!", ShadowToast.getTextOfLatestToast());
        // The name "Low swap/night" is stored as the preferences file "Lowswap_night": the space
        // is dropped and the slash becomes an underscore.
        assertEquals("10", app.getSharedPreferences("Lowswap_night", Context.MODE_PRIVATE).getString(swappiness, null));
        // readahead was never edited, yet its current 128 is saved too, so a new mode records
        // every tunable.
        assertEquals("128", app.getSharedPreferences("Lowswap_night", Context.MODE_PRIVATE).getString(
                System.getProperty("java.io.tmpdir") + "/tunables/readahead", null));
    }

    @Test
    public void emptyNameIsRefused() {
        Host.openPage(main, 1);
        Dialog name = save();
        ((EditText) name.findViewById(IdResources.apply_new_setting_edittext)).setText("  ");
        // "  " is whitespace only and is refused just like an empty name.
        name.findViewById(IdResources.apply_button).performClick();
        // The name dialog stays open after a refusal, so the user can type again.
        assertTrue(name.isShowing());
        assertEquals("You can't rename it to an empty string", ShadowToast.getTextOfLatestToast());
        // No mode was created, so the list of per-app modes is still empty.
        assertEquals("[]", Utils.getPerAppModes(app).toString());
    }

    @Test
    public void editingAModeShowsAndSavesItsValues() {
        // Seeds a saved mode named Gaming. commit() writes synchronously, so the mode exists
        // before page 3 is opened.
        app.getSharedPreferences("Gaming", Context.MODE_PRIVATE).edit()
                .putString(swappiness, "5").putString(System.getProperty("java.io.tmpdir") + "/tunables/readahead", "512").commit();
        Host.openPage(main, 3);
        // Builds the first row, the Gaming mode, straight from the adapter instead of from
        // laid-out ListView children.
        View card = cardList().getAdapter().getView(0, null, cardList());
        card.findViewById(IdResources.edit).performClick();
        Host.settle(100);
        assertEquals("Editing Gaming PerAppMode", main.getActionBar().getSubtitle());
        // The card shows the mode's stored 5, not the live 60.
        assertEquals("5", value("swappiness"));
        setValue("swappiness", "15");
        save();
        Host.settle(100);
        assertEquals("Updated successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals("15", app.getSharedPreferences("Gaming", Context.MODE_PRIVATE).getString(swappiness, null));
        // readahead keeps the mode's 512 rather than the live 128, so editing saves the mode's own
        // values and not the current ones.
        assertEquals("512", app.getSharedPreferences("Gaming", Context.MODE_PRIVATE).getString(
                System.getProperty("java.io.tmpdir") + "/tunables/readahead", null));
        // After the update is saved, the container shows ModesFragment again.
        assertTrue(main.getFragmentManager().findFragmentById(R.id.container) instanceof ModesFragment);
    }
}
