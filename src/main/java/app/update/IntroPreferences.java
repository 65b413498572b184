/*
 * Opens the private snow-intro-slider preferences for a context and keeps one editor created up
 * front. Changes made through it persist only once a caller commits or applies them.
 */
package app.update;

import android.content.Context;
import android.content.SharedPreferences;

public class IntroPreferences {

    public Context context;

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public IntroPreferences(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("snow-intro-slider", Context.MODE_PRIVATE);
        this.editor = preferences.edit();
    }
}
