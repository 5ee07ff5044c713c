/*
 * Contract for a key-value store: read, write or remove one or every entry, expose the whole
 * Properties set, and ensure its folder exists.
 */
package com.quasavex.systemKey;

import android.content.Context;

import java.util.Properties;

public interface IPropertyAction {
    public void setValue(Context c, String key,String value);
    public String getValue(Context c, String key);
    public Properties getProperties();
    public boolean confirmFolderCreate();
    public void removeValue( Context c, String key);
    public void removeAllValue( Context c);

}
