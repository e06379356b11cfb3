package com.d.a.c;

import com.d.a.b.d;

import java.util.List;

/**
 * Records the directory p once for each output line that contains both "File: " and the name.
 */
class b$2 extends d {
	final b a;
	private final String b;
	private final List<String> o;
	private final String p;

	b$2(b owner, final int id, final boolean outputToCommandLine, final String [] command, final String binario, final List<String> paths, final String where) {
		super(id, outputToCommandLine, command);
		this.a = owner;
		this.b = binario;
		this.o = paths;
		this.p = where;
	}

	@Override
	public void c(final int id, final String line) {
		// A substring test, so each matching line adds p again.
		if (line.contains("File: ") && line.contains(b)) {
			o.add(p);
			com.d.a.a_2.c(b + " was found here: " + p);
		}
		com.d.a.a_2.c(line);

	}
}
