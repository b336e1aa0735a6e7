package com.draverio.ezanvakti.social;

import b1.C_2;

/**
 * Khatm data of a post: id, value and section.
 */
public class Khatm {

	@C_2("id")
	public int id;

	@C_2("value")
	public int value;

	@C_2("section")
	public int section;
}
