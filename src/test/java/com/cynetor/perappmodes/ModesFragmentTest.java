/*
 * Covers the manage modes page, drawer row 3. Each mode is a shared-preferences file, and each
 * file in per_app_power_modes is named by a package and holds the mode that package uses. Setup
 * makes Gaming and Battery with one key each, links a game package and a mail package to them, and
 * opens the page. The tests rename, delete, back up and reload modes, checking both the cards and
 * the link files.
 */
package com.cynetor.perappmodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cynetor.resources.IdResources;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModesFragmentTest {
    private static final File LINKS = new File(Host.DATA_DIR, "per_app_power_modes");
    private Application app;
    private ActivityController<Main> controller;
    private Main main;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Host.prepare(app);
        // The values 1 and 0 tell the two modes' files apart in the checks below.
        app.getSharedPreferences("Gaming", Context.MODE_PRIVATE).edit().putString("/tmp/a", "1").commit();
        app.getSharedPreferences("Battery", Context.MODE_PRIVATE).edit().putString("/tmp/a", "0").commit();
        controller = Host.launch();
        main = controller.get();
        // The links are written after launch but before the page opens, so the page reads them
        // when it loads.
        FileUtils.writeStringToFile(new File(LINKS, "org.example.game"), "Gaming", "UTF-8");
        FileUtils.writeStringToFile(new File(LINKS, "org.example.mail"), "Battery", "UTF-8");
        Host.openPage(main, 3);
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
    }

    private ListView cardList() {
        return Host.cardList(main);
    }

    /** The header title of the card at this position. */
    private String title(int position) {
        ViewGroup card = (ViewGroup) cardList().getAdapter().getView(position, null, cardList());
        // A card's first child is its header, and the header's first child is the title text.
        return ((TextView) ((ViewGroup) card.getChildAt(0)).getChildAt(0)).getText().toString();
    }

    private void delete(String mode) {
        Host.row(cardList(), mode).findViewById(IdResources.delete).performClick();
        // Confirms the delete; the wait lets the list refresh.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.settle(50);
    }

    @Test
    public void listsSortedModesOnly() {
        assertEquals(2, cardList().getAdapter().getCount());
        // The cards are sorted by name, so Battery comes before Gaming.
        assertEquals("Battery", title(0));
        assertEquals("Gaming", title(1));
    }

    @Test
    public void renameKeepsTheCardAndMovesTheFileAndItsApps() {
        Host.row(cardList(), "Gaming").findViewById(IdResources.rename).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(IdResources.apply_new_setting_edittext);
        // A name of only a space is refused as empty, and the dialog stays open.
        name.setText(" ");
        dialog.findViewById(IdResources.apply_button).performClick();
        assertEquals("You can't rename it to an empty string", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        name.setText("Battery");
        dialog.findViewById(IdResources.apply_button).performClick();
        assertEquals("You already have a mode with this name", ShadowToast.getTextOfLatestToast());
        // Refused because the name is taken; Battery's file still holds its value 0.
        assertTrue(Utils.read(Host.DATA_DIR + "/shared_prefs/Battery.xml").contains(">0<"));
        assertTrue(dialog.isShowing());
        name.setText("Fast");
        dialog.findViewById(IdResources.apply_button).performClick();
        assertFalse(dialog.isShowing());
        // The mode list is sorted here because the order it comes back in is not fixed.
        assertEquals("[Battery, Fast]", Utils.getPerAppModes(app).stream().sorted().toList().toString());
        assertEquals(2, cardList().getAdapter().getCount());
        // The renamed card keeps its place, since "Fast" still sorts after "Battery".
        assertEquals("Fast", title(1));
        // The game's link now names Fast, and the mail link is left as it was.
        assertEquals("Fast", Utils.read(new File(LINKS, "org.example.game").getPath()));
        assertEquals("Battery", Utils.read(new File(LINKS, "org.example.mail").getPath()));
    }

    @Test
    public void deleteRemovesTheModeAndTheAppsThatUseIt() {
        delete("Gaming");
        assertEquals("[Battery]", Utils.getPerAppModes(app).toString());
        // Deleting a mode also removes the link files that point at it and keeps the rest.
        assertFalse(new File(LINKS, "org.example.game").exists());
        assertTrue(new File(LINKS, "org.example.mail").exists());
        assertNull(Host.row(cardList(), "Gaming"));
        delete("Battery");
        TextView empty = main.findViewById(IdResources.message);
        // With no modes left, the page shows the no-modes message.
        assertEquals(app.getString(R.string.no_available_modes), empty.getText().toString());
    }

    @Test
    public void backupThenLoadBringsDeletedModesBack() {
        // Backup copies every mode into the storage folder, from which load restores them.
        shadowOf(main).clickMenuItem(IdResources.backup_mode);
        assertEquals("Successfully backed up all your modes", ShadowToast.getTextOfLatestToast());
        delete("Gaming");
        shadowOf(main).clickMenuItem(IdResources.load_mode);
        assertEquals("Successfully loaded all your backed up modes", ShadowToast.getTextOfLatestToast());
        assertEquals("[Battery, Gaming]", Utils.getPerAppModes(app).stream().sorted().toList().toString());
        assertNotNull(Host.row(cardList(), "Gaming"));
        // The pattern pulls the single digit between ">" and "<" out of the restored XML, which
        // gives Gaming's original 1.
        assertEquals("1", Utils.read(Host.DATA_DIR + "/shared_prefs/Gaming.xml").replaceAll("(?s).*>(\\d)<.*", "$1"));
    }

    @Test
    public void loadFromABackupFolderThatCantBeListedChangesNothing() throws Exception {
        // A plain file at the backups path makes the listing return null. Load then shows no toast
        // and leaves both modes as they were.
        FileUtils.writeStringToFile(new File(Host.STORAGE, "backups"), "", "UTF-8");
        shadowOf(main).clickMenuItem(IdResources.load_mode);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(2, cardList().getAdapter().getCount());
    }
}
