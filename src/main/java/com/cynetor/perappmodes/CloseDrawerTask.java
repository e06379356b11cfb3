/*
 * Closes the shared static drawer on the fragment's drawer view and turns its options menu back
 * on; selectItem posts it 150 ms later.
 */
package com.cynetor.perappmodes;

class CloseDrawerTask implements Runnable {
    final NavigationDrawerFragment fragment;

    CloseDrawerTask(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        NavigationDrawerFragment.drawerLayout.closeDrawer(fragment.drawerView);
        fragment.setHasOptionsMenu(true);
    }
}
