/*
 * Each line given to c is passed to com.d.a.a_2.c, then appended to the shared list that
 * b.a(String) later searches.
 */
package com.d.a.c;

import com.d.a.b.d;

import java.util.List;

class b$1 extends d {
	final b owner;
	private final List<String> lines;

	b$1(b owner, final int id, final boolean outputToCommandLine, final String [] command, final List<String> lines) {
		super(id, outputToCommandLine, command);
		this.owner = owner;
		this.lines = lines;
	}

	@Override
	public void c(final int id, final String line) {
		com.d.a.a_2.c(line);
		lines.add(line);
	}
}
