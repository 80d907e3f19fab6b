/*
 * Supplies the colorAccent color resource id through IdProvider.getId.
 */
package app.theme;

import app.ui.click.IdProvider;

import com.lechuan.midunovel.base.R;

public class ThemeColorProvider implements IdProvider {

    @Override
    public int getId() {
        return R.color.colorAccent;
    }
}
