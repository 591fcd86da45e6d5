/*
 * Subclasses FileProvider without changes, so it keeps all of FileProvider's behavior.
 */
package com.mivorio.dev230101.app300662;

import android.support.v4.content.FileProvider;

public class FileProviderWrapper extends FileProvider
{
}
