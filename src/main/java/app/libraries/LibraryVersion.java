/*
 * Immutable value pairing a library name with a version string; equals and hashCode both come from
 * the two fields, so equal pairs collapse to one entry in a hash set or map.
 */
package app.libraries;

/**
 * Used to represent library versions. In particular, this guarantees equality based on the values
 * of name and version.
 */
public final class LibraryVersion {
  public final String libraryName;
  public final String version;

  public LibraryVersion(String name, String version) {
    this.libraryName = name;
    // Only the version is checked for null here; a null name is stored as is, and equals or
    // hashCode on such an object would throw.
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof LibraryVersion) {
      LibraryVersion other = (LibraryVersion) o;
      return this.libraryName.equals(other.libraryName) && this.version.equals(other.version);
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    return (libraryName.hashCode() ^ 1000003) * 1000003 ^ version.hashCode();
  }

  @Override
  public String toString() {
    return "LibraryVersion{libraryName=" + libraryName + ", version=" + version + "}";
  }
}
