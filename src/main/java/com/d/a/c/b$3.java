/*
 * When constructed with id 2, c splits each output line on spaces and sets the static flag a_2.a
 * once any token, lowercased, contains uid=0; b.b() clears that flag beforehand and returns it
 * afterward.
 */
package com.d.a.c;

import com.d.a.b.d;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

class b$3 extends d {
	final b owner;

	b$3(b owner, final int id, final boolean outputToCommandLine, final String... command) {
		super(id, outputToCommandLine, command);
		this.owner = owner;
	}

	@Override
	public void c(final int id, final String line) {
		if (id == 2) {
			final Set<String> tokens = new HashSet<String>(Arrays.asList(line.split(" ")));
			for (final String token : tokens) {
				com.d.a.a_2.c(token);
				if (token.toLowerCase().contains("uid=0")) {
					a_2.a = true;
					com.d.a.a_2.c("Access Given");
					break;
				}
			}
			if (!a_2.a) {
				com.d.a.a_2.c("Access Denied?");
			}
		}
	}
}
