/*
 * Empty final class with only a public no-argument constructor.
 */
package com.cynetor.resources;

public final class AttributeResources {
	public AttributeResources() {
	}
}
