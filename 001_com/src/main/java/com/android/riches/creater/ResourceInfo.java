package com.android.riches.creater;

/**
 * One parsed index reply: the version, URLs for the i<n>.jpg images, and parentPaths for the
 * i<n>_.jpg images. The setters keep the passed arrays as given.
 */
final class ResourceInfo
{
    private int verCode;
    private String[] paths;
    private String[] parentPaths;
    final BackgroundLoader loader;

    private ResourceInfo(BackgroundLoader paramBackgroundLoader)
    {
        this.loader = paramBackgroundLoader;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    ResourceInfo(BackgroundLoader paramBackgroundLoader, byte paramByte)
    {
        this(paramBackgroundLoader);
    }

    public final int getVerCode()
    {
        return this.verCode;
    }

    public final void setVerCode(int paramInt)
    {
        this.verCode = paramInt;
    }

    public final void setPaths(String[] paramArrayOfString)
    {
        this.paths = paramArrayOfString;
    }

    public final void setParentPaths(String[] paramArrayOfString)
    {
        this.parentPaths = paramArrayOfString;
    }

    public final String[] getPaths()
    {
        return this.paths;
    }

    public final String[] getParentPaths()
    {
        return this.parentPaths;
    }
}
