/*
 * Holds two values, either of which may be null, that are never reassigned after construction. The
 * private constructor leaves of() as the only factory. equals compares both components with their
 * own equals, and two nulls match. The pair serializes only when both components do.
 */
package com.ixneren.common;

import java.io.Serializable;

public class Pair<U, V> implements Serializable {
    private U u;
    private V v;

    private Pair(U u, V v) {
        this.u = u;
        this.v = v;
    }

    public static <U, V> Pair<U, V> of(U u, V v) {
        return new Pair<>(u, v);
    }

    public U getFirst() {
        return u;
    }

    public V getSecond() {
        return v;
    }

    @Override
    public int hashCode() {
        // Computes 31*(31+h(u))+h(v), counting a null as 0, so pairs that are equal hash alike.
        int result = 1;
        result = 31 * result + ((u == null) ? 0 : u.hashCode());
        result = 31 * result + ((v == null) ? 0 : v.hashCode());

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof Pair)) {
            return false;
        }
        Pair<?, ?> other = (Pair<?, ?>) obj;
        if (u == null) {
            if (other.u != null) {
                return false;
            }
        } else if (!u.equals(other.u)) {
            return false;
        }
        if (v == null) {
            if (other.v != null) {
                return false;
            }
        } else if (!v.equals(other.v)) {
            return false;
        }

        return true;
    }

    @Override
    public String toString() {
        return String.format("Pair [u=%s, v=%s]", u, v);
    }
}
