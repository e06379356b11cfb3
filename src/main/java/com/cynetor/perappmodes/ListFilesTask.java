/*
 * Shell command whose finished output becomes the shared entry paths, which a new thread then
 * sorts for display.
 */
package com.cynetor.perappmodes;

class ListFilesTask
        extends Utils.Cmd {

    ListFilesTask(int id, String... commands) {
        super(id, commands);
    }

    @Override
    public void commandCompleted(int id, int exitcode) {
        FileManagerDialog.entryPaths = getOutput();
        new Thread(new ListFilesRunnable(this)).start();
    }

}
