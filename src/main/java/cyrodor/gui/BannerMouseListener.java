package cyrodor.gui;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class BannerMouseListener extends MouseAdapter {
    final ExtractorForm form;

    BannerMouseListener(ExtractorForm formIn) {
        form = formIn;
    }

    @Override
    public void mouseEntered(MouseEvent evt) {
        form.bannerMouseEntered();
    }

    @Override
    public void mouseExited(MouseEvent evt) {
        form.setCursor(Cursor.getDefaultCursor());
    }

    @Override
    public void mouseClicked(MouseEvent evt) {
        form.bannerMouseClicked();
    }
}
