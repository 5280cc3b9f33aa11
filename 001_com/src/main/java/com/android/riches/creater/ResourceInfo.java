/*
 * Holds one parsed index reply: its version code plus the download paths for plain and parent
 * images. BackgroundLoader.parseIndexInfo fills it and IndexResourceDownloader reads it.
 */
package com.android.riches.creater;

final class ResourceInfo
{
    private int verCode;
    private String[] paths;
    private String[] parentPaths;
    final BackgroundLoader loader;

    private ResourceInfo(BackgroundLoader loader)
    {
        this.loader = loader;
    }

    /**
     * The byte argument only selects this constructor; its value is not read.
     */
    ResourceInfo(BackgroundLoader loader, byte unused)
    {
        this(loader);
    }

    public final int getVerCode()
    {
        return this.verCode;
    }

    public final void setVerCode(int verCode)
    {
        this.verCode = verCode;
    }

    public final void setPaths(String[] paths)
    {
        this.paths = paths;
    }

    public final void setParentPaths(String[] parentPaths)
    {
        this.parentPaths = parentPaths;
    }

    /**
     * The stored array itself is returned, not a copy, so callers share it.
     */
    public final String[] getPaths()
    {
        return this.paths;
    }

    public final String[] getParentPaths()
    {
        return this.parentPaths;
    }
}
