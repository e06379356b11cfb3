/*
 * Drives the custom paths page of Main, which is drawer row 2, through its UI. Each custom tunable
 * is a file in the storage folder per-app_custom_paths: the file's name is the card title and its
 * content is the tunable's path, and the page shows one card per file. The tests add entries
 * through the add dialog, pick a path by walking the file manager dialog, delete through a
 * confirmation, and check the empty message, the refusal toasts and a recreate. Every test must
 * call openPage, because stop tears down controller and controller stays null until openPage sets
 * it.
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
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cynetor.perappmodes.IntentServices.CustomPathService;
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
public class CustomPathsFragmentTest {
    /**
     * Host.customTunable writes into this same folder, so tunables made before openPage already
     * appear as cards.
     */
    private static final File PATHS = new File(Host.STORAGE, "per-app_custom_paths");
    private Application app;
    private ActivityController<Main> controller;
    private Main main;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Host.prepare(app);
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
    }

    private void openPage() {
        controller = Host.launch();
        main = controller.get();
        Host.openPage(main, 2);
        // The empty loop drains the started-service queue, which holds Main's own start of
        // PerAppModesService. Later checks of started services then see only what the test itself
        // caused.
        while (shadowOf(app).getNextStartedService() != null) { } // Main's start of PerAppModesService
    }

    private ListView cardList() {
        return Host.cardList(main);
    }

    private String emptyMessage() {
        TextView message = main.findViewById(IdResources.message);
        // The page only has a message view while it has no cards, so this returns null once any
        // card shows.
        return message == null ? null : message.getText().toString();
    }

    /** Opens the add dialog and fills its name field. */
    private Dialog addDialog(String name) {
        shadowOf(main).clickMenuItem(IdResources.add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(IdResources.file_name_edit_text)).setText(name);
        return dialog;
    }

    private void add(String name, String path) {
        Dialog dialog = addDialog(name);
        ((EditText) dialog.findViewById(IdResources.file_path_edit_text)).setText(path);
        // The add button takes both fields as they stand; the caller checks the outcome through
        // toasts, files or cards.
        dialog.findViewById(IdResources.add_custom_path).performClick();
    }

    /** In the file manager, waits for the listing of dir and taps the row of name. */
    private View fileRow(String dir, String name) {
        // The file manager's window title is the folder it lists, and the listing arrives from a
        // worker thread. Waiting for both the title and the row keeps a tap from landing on the
        // previous folder's rows.
        Host.settle(() -> dir.equals(String.valueOf(FileManagerDialog.dialog.getWindow().getAttributes().getTitle()))
                && Host.row(FileManagerDialog.fileListView, name) != null);
        View row = Host.row(FileManagerDialog.fileListView, name);
        new FrameLayout(app).addView(row); // a list's row has a parent, which a long press needs
        // Taps and long presses go to the row's action_view, not to the row itself.
        return row.findViewById(IdResources.action_view);
    }

    @Test
    public void pathPickedInTheFileManagerIsAdded() throws Exception {
        String tunable = Host.customTunable("gpu_boost", "1");
        // Removes the entry customTunable just made, so the page starts empty and the entry can
        // only come back through the dialog.
        new File(PATHS, "gpu_boost").delete();
        openPage();
        assertEquals(app.getString(R.string.no_custom_paths_msg), emptyMessage());

        Dialog dialog = addDialog("GPU boost");
        EditText path = dialog.findViewById(IdResources.file_path_edit_text);
        // Tapping the path field opens the file manager at "/".
        path.performClick();
        String dir = "/";
        // Walks the tunable's absolute path one segment at a time. For /a/b/c the loop opens a and
        // b as folders, so dir becomes "/a/b/", and then taps c as a file.
        for (String name : tunable.substring(1).split("/")) {
            View row = fileRow(dir, name);
            if (new File(dir + name).isDirectory()) {
                dir += name + "/";
                row.performClick();
            } else {
                // A long press on a file is not handled and starts no service; only folders react
                // to it, as the next test shows.
                assertFalse(row.performLongClick());
                assertNull(shadowOf(app).peekNextStartedService());
                // Tapping the file starts CustomPathService with the pick, and Host.deliver runs
                // it below.
                row.performClick();
            }
        }
        assertEquals(1, Host.deliver(app, CustomPathService.class));
        // The service's result reaches the path field later on the main thread, hence the wait.
        Host.settle(() -> tunable.equals(path.getText().toString()));

        dialog.findViewById(IdResources.add_custom_path).performClick();
        // Adding writes a file named after the title, "GPU boost", whose content is the tunable's
        // path.
        assertEquals(tunable, Utils.read(new File(PATHS, "GPU boost").getPath()));
        assertNotNull(Host.row(cardList(), "GPU boost"));
        assertNotNull(Host.row(cardList(), tunable));
        assertNull(emptyMessage());
    }

    @Test
    public void longPressOnAFolderSendsItAsZipPath() {
        openPage();
        addDialog("x").findViewById(IdResources.file_path_edit_text).performClick();
        fileRow("/", "tmp").performLongClick();
        Intent sent = shadowOf(app).getNextStartedService();
        // A long press on a folder starts a service whose intent data is the folder's path and
        // whose zip_download_path extra is true.
        assertEquals("/tmp", sent.getDataString());
        assertTrue(sent.getBooleanExtra("zip_download_path", false));
    }

    @Test
    public void emptyMissingAndTakenInputsAreRefused() throws Exception {
        String tunable = Host.customTunable("swappiness", "60");
        openPage();
        // Three refusals in a row: an empty name, a path that does not exist, and the name of the
        // file customTunable already made. None of them adds a file or a card, so one of each is
        // left.
        add("", tunable);
        assertEquals("One of the fields its empty", ShadowToast.getTextOfLatestToast());
        add("Swap", tunable + "_missing");
        assertEquals("The file doesn't exist, please review your path for correctness", ShadowToast.getTextOfLatestToast());
        add("swappiness", tunable);
        assertEquals("You already have this custom tunable", ShadowToast.getTextOfLatestToast());
        assertEquals(1, PATHS.list().length);
        assertEquals(1, cardList().getAdapter().getCount());
    }

    @Test
    public void deleteAsksThenRemovesFileAndCardAndTheNameCanBeAddedAgain() throws Exception {
        String tunable = Host.customTunable("swappiness", "60");
        openPage();
        View card = Host.row(cardList(), "swappiness");
        View delete = card.findViewById(IdResources.delete);
        View options = (View) delete.getParent();
        assertEquals(View.GONE, options.getVisibility());
        ((ViewGroup) ((ViewGroup) card).getChildAt(0)).getChildAt(1).performClick(); // the header's expand button
        assertEquals(View.VISIBLE, options.getVisibility());
        delete.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Deletion happens only after the confirm button; the short wait lets the list refresh.
        Host.settle(50);
        assertFalse(new File(PATHS, "swappiness").exists());
        assertEquals(0, cardList().getAdapter().getCount());
        assertEquals(app.getString(R.string.no_custom_paths_msg), emptyMessage());

        // Once the card is deleted, the same title is accepted again.
        add("swappiness", tunable);
        assertEquals(tunable, Utils.read(new File(PATHS, "swappiness").getPath()));
        assertNotNull(Host.row(cardList(), "swappiness"));
    }

    @Test
    public void aPathIsAddedAfterTheRowIsTappedAgainAndAfterARecreate() throws Exception {
        String swappiness = Host.customTunable("swappiness", "60");
        String readahead = Host.customTunable("readahead", "128");
        new File(PATHS, "swappiness").delete();
        new File(PATHS, "readahead").delete();
        openPage();
        // Taps the row of the page that is already open; adding must still work afterwards.
        Host.openPage(main, 2);
        add("swappiness", swappiness);
        assertNotNull(Host.row(cardList(), "swappiness"));
        // After a recreate the page is rebuilt in a new activity, which must still accept an add.
        controller.recreate();
        main = controller.get();
        Host.settle(200);
        add("readahead", readahead);
        assertEquals(readahead, Utils.read(new File(PATHS, "readahead").getPath()));
        assertNotNull(Host.row(cardList(), "readahead"));
        Host.openPage(main, 3);
        // CustomPathsFragment keeps its activity in a static field. Leaving for another page
        // clears it, so a destroyed activity is not held.
        assertNull(CustomPathsFragment.activity); // a page left for another still lets its activity go
    }

    @Test
    public void aFolderThatCantBeListedShowsNoPaths() throws Exception {
        Host.customTunable("swappiness", "60");
        openPage();
        assertNotNull(Host.row(cardList(), "swappiness"));
        FileUtils.deleteDirectory(PATHS);
        // A plain file sitting where the folder was makes the listing return null, which the page
        // must show as no paths.
        FileUtils.writeStringToFile(PATHS, "", "UTF-8"); // a file where the folder was: it lists as null
        // Leaving the page and coming back makes it read the folder again.
        Host.openPage(main, 3);
        Host.openPage(main, 2);
        assertEquals(0, cardList().getAdapter().getCount());
        assertEquals(app.getString(R.string.no_custom_paths_msg), emptyMessage());
    }

    @Test
    public void helpItemShowsHelp() {
        openPage();
        shadowOf(main).clickMenuItem(IdResources.help);
        TextView help = ShadowDialog.getLatestDialog().findViewById(IdResources.message);
        assertTrue(help.getText().toString().startsWith("What is this?"));
    }
}
