package com.ixneren.common;

import java.util.HashMap;
import java.util.Map;

/**
 * One-shot flags named by a char, kept in preferences as text. A flag is set (still due) while it
 * has been used fewer times than its limit (1 unless setLimit says otherwise); set(c) counts one
 * use. encode() writes the uses as "c<count>" pairs, e.g. "t1i2"; parse reads them back.
 */
public class CharFlagSet {
	private final Map<Character, Integer> uses = new HashMap<Character, Integer>();
	private final Map<Character, Integer> limits = new HashMap<Character, Integer>();

	public static CharFlagSet parse(String text) {
		CharFlagSet set = new CharFlagSet();
		int i = 0;
		while (text != null && i < text.length()) {
			char c = text.charAt(i++);
			int start = i;
			while (i < text.length() && Character.isDigit(text.charAt(i))) {
				i++;
			}
			set.uses.put(c, start < i ? Integer.parseInt(text.substring(start, i)) : 1);
		}
		return set;
	}

	public void setLimit(char c, int limit) {
		limits.put(c, limit);
	}

	public boolean isSet(char c) {
		Integer used = uses.get(c);
		Integer limit = limits.get(c);
		return (used == null ? 0 : used) < (limit == null ? 1 : limit);
	}

	public void set(char c) {
		Integer used = uses.get(c);
		uses.put(c, (used == null ? 0 : used) + 1);
	}

	public String encode() {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<Character, Integer> entry : uses.entrySet()) {
			sb.append(entry.getKey()).append(entry.getValue());
		}
		return sb.toString();
	}
}
