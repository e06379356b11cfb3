package com.d.a.c;

import com.d.a.b.d;

import java.util.List;

/**
 * Records the directory held in where once for each output line that contains both "File: " and
 * the name.
 */
class b$2 extends d {
	final b owner;
	private final String binaryName;
	private final List<String> paths;
	private final String where;

	b$2(b owner, final int id, final boolean outputToCommandLine, final String [] command, final String binaryName, final List<String> paths, final String where) {
		super(id, outputToCommandLine, command);
		this.owner = owner;
		this.binaryName = binaryName;
		this.paths = paths;
		this.where = where;
	}

	@Override
	public void c(final int id, final String line) {
		// A substring test, so each matching line adds where again.
		if (line.contains("File: ") && line.contains(binaryName)) {
			paths.add(where);
			com.d.a.a_2.c(binaryName + " was found here: " + where);
		}
		com.d.a.a_2.c(line);

	}
}
