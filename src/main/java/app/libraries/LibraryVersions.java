package app.libraries;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * This object stores the library versions and also provides a function to return them as a
 * space-separated list of library/version entries.
 */
public final class LibraryVersions {
  public final String libraryList;
  public final LibraryRegistry registry;

  public LibraryVersions(
      Set<LibraryVersion> firebaseLibraries, LibraryRegistry registry) {
    // The base list is formatted once here; later changes to the passed set do not show up in it.
    this.libraryList = formatLibraries(firebaseLibraries);
    this.registry = registry;
  }

  /** Turn a set of libraries into a string of the format library/version. */
  public static String formatLibraries(Set<LibraryVersion> libraries) {
    StringBuilder sb = new StringBuilder();
    // Spaces go only between entries: versions a 1 and b 2 give "a/1 b/2"; an empty set gives an
    // empty string. Order follows the set's iteration.
    for (Iterator<LibraryVersion> it = libraries.iterator(); it.hasNext(); ) {
      LibraryVersion libVersion = it.next();
      sb.append(libVersion.libraryName).append('/').append(libVersion.version);
      if (it.hasNext()) {
        sb.append(' ');
      }
    }
    return sb.toString();
  }

  public String describe() {
    Set<LibraryVersion> regVersions;
    // Snapshot the registered versions under the registry's lock
    synchronized ((HashSet) registry.registeredVersions) {
      regVersions = Collections.unmodifiableSet((HashSet<LibraryVersion>) registry.registeredVersions);
    }
    // With no registered versions the base list is returned alone, with no trailing space.
    if (regVersions.isEmpty()) {
      return libraryList;
    }
    return libraryList + ' ' + formatLibraries(registry.getRegisteredVersions());
  }
}
