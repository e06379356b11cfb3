/*
 * Runs the shell commands ls, id and stat and inspects their output. Each public method submits a
 * callback from b$1, b$2 or b$3 to a shell obtained from e, blocks in waitForCommand until the
 * command's g() returns true, then reads what the callback collected. b(String) falls back to
 * com.d.a.a_2.a per path when stat finds nothing.
 */
package com.d.a.c;

import android.util.Log;

import com.d.a.b.e;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class b {
	protected b() {
	}

	public static void a() {
		com.d.a.a_2.a(new b());
	}

	/**
	 * Wraps arg in single quotes and turns each embedded quote into '\'' so the shell reads one
	 * literal word: it's becomes 'it'\''s'.
	 */
	private static String quote(final String arg) {
		return "'" + arg.replace("'", "'\\''") + "'";
	}

	/**
	 * Loops until command.g() is true, waiting at most 2000 ms per round on the command's monitor;
	 * the re-check under the lock skips the wait if g() already turned true. An interrupt is
	 * printed and the loop continues.
	 */
	private void waitForCommand(e shell, final com.d.a.b.a_2 command) {
		while (!command.g()) {
			com.d.a.a_2.a("RootTools v3.4", shell.c(command));
			synchronized (command) {
				try {
					if (!command.g()) {
						command.wait(2000);
					}
				} catch (final InterruptedException e) {
					e.printStackTrace();
				}
			}
			if (!command.f() && !command.g()) {
				if (!shell.a && !shell.b) {
					Log.e("RootTools v3.4", "Waiting for a command to be executed in a shell that is not executing and not reading! \n\n Command: " + command.e());
					final Exception e = new Exception();
					e.setStackTrace(Thread.currentThread().getStackTrace());
					e.printStackTrace();
				} else if (shell.a && !shell.b) {
					Log.e("RootTools v3.4", "Waiting for a command to be executed in a shell that is executing but not reading! \n\n Command: " + command.e());
					final Exception e = new Exception();
					e.setStackTrace(Thread.currentThread().getStackTrace());
					e.printStackTrace();
				} else {
					Log.e("RootTools v3.4", "Waiting for a command to be executed in a shell that is not reading! \n\n Command: " + command.e());
					final Exception e = new Exception();
					e.setStackTrace(Thread.currentThread().getStackTrace());
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Runs ls on e.j() or e.f(), chosen by e.g(), and counts the path present only when some
	 * output line, trimmed, equals file exactly; any exception returns false.
	 */
	public boolean a(final String file) {
		boolean exists = false;
		final List<String> lines = new ArrayList<String>();

		final b$1 command = new b$1(this, 0, false, new String[] { "ls " + quote(file) }, lines);

		try {
			if (!e.g()) {
				e.j().a(command);
				waitForCommand(e.j(), command);
			} else {
				e.f().a(command);
				waitForCommand(e.f(), command);
			}
		} catch (final Exception e) {
			return false;
		}

		for (final String str : lines) {
			if (str.trim().equals(file)) {
				exists = true;
				break;
			}
		}
		// On no match the same command runs again on e.i(); lines is cleared first because the
		// callback still appends into it, so output from the first run cannot produce a match.
		if (!exists) {
			try {
				com.d.a.a_2.a(false);
			} catch (final Exception e) {
				// ignored, the listing is retried below
			}
			lines.clear();
			try {
				e.i().a(command);
				waitForCommand(e.i(), command);
			} catch (final Exception e) {
				return false;
			}
			final List<String> altLines = new ArrayList<String>();
			altLines.addAll(lines);
			for (final String str : altLines) {
				if (str.trim().equals(file)) {
					exists = true;
					break;
				}
			}

		}
		return exists;
	}

	public boolean b() {
		boolean root = false;
		try {
			com.d.a.a_2.c("Checking for Root access");
			// Cleared before running id because b$3 only ever sets the flag to true, so a true
			// left from an earlier call would otherwise be returned.
			a_2.a = false;
			final b$3 cmd = new b$3(this, 2, false, "id");
			e.i().a(cmd);
			waitForCommand(e.i(), cmd);
			root = a_2.a;
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return root;
	}

	public boolean b(final String binaryName) {
		boolean found = false;
		com.d.a.a_2.b_3.clear();
		final List<String> paths = new ArrayList<String>();
		final String[] places = { "/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/", "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/" };
		com.d.a.a_2.c("Checking for " + binaryName);
		try {
			for (final String where : places) {
				final b$2 cmd = new b$2(this, 0, false, new String[] { "stat " + quote(where + binaryName) }, binaryName, paths, where);
				com.d.a.a_2.b(false).a(cmd);
				waitForCommand(com.d.a.a_2.b(false), cmd);
			}
			if (!paths.isEmpty()) {
				found = true;
			}
		} catch (final Exception e) {
			com.d.a.a_2.c(binaryName + " was not found, more information MAY be available with Debugging on.");
		}
		if (!found) {
			com.d.a.a_2.c("Trying second method");
			for (final String where : places) {
				if (com.d.a.a_2.a(where + binaryName)) {
					com.d.a.a_2.c(binaryName + " was found here: " + where);
					paths.add(where);
					found = true;
				} else {
					com.d.a.a_2.c(binaryName + " was NOT found here: " + where);
				}
			}
		}
		if (!found) {
			com.d.a.a_2.c("Trying third method");
			try {
				final List<String> pathList = com.d.a.a_2.a();
				if (pathList != null) {
					for (final String path : pathList) {
						if (com.d.a.a_2.a(path + "/" + binaryName)) {
							com.d.a.a_2.c(binaryName + " was found here: " + path);
							paths.add(path);
							found = true;
						} else {
							com.d.a.a_2.c(binaryName + " was NOT found here: " + path);
						}
					}
				}
			} catch (final Exception e) {
				com.d.a.a_2.c(binaryName + " was not found, more information MAY be available with Debugging on.");
			}
		}
		// Reversed before publishing: hits in /system/bin/ then /system/xbin/ land in b_3 as
		// /system/xbin/, /system/bin/. Third-pass entries lack the trailing slash the fixed places
		// carry.
		Collections.reverse(paths);
		com.d.a.a_2.b_3.addAll(paths);

		return found;
	}
}
