/*
 * Merges three static sets into one read-only set once at class load, keeping their insertion
 * order and dropping duplicates; each instance gets a fresh holder.
 */
package app.modules;

import ad.e_2;
import ad.g_2;
import ad.i_2;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import jose.crypto.m_2;

public class ModuleRegistry {

  public final bd.a_2 holder;

  public static final Set<m_2> modules;
  static {
    Set<m_2> list = new LinkedHashSet<>();
    list.addAll(g_2.d);
    list.addAll(i_2.c);
    list.addAll(e_2.c);
    modules = Collections.unmodifiableSet(list);
  }

  public ModuleRegistry() {
    holder = new bd.a_2();
  }
}
