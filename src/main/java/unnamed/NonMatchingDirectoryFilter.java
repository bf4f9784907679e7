/*
 * FileFilter that accepts only directories whose name is not exactly excludedName; plain files are
 * always rejected, and the comparison is case-sensitive.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

public final class NonMatchingDirectoryFilter implements FileFilter {
  public final String excludedName;

  public NonMatchingDirectoryFilter(String excludedName) {
    this.excludedName = excludedName;
  }

  @Override
  public final boolean accept(File file) {
    return file.isDirectory() && !file.getName().equals(excludedName);
  }
}
