/*
 * Declares a FileProvider subclass that adds no behavior of its own.
 */
package com.welvetro.ggocloud;

import androidx.core.content.FileProvider;

public class ImageFileProvider extends FileProvider {
}
