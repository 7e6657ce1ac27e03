package student.gotoschool.com.pad.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import student.gotoschool.com.pad.ServerTest;
import student.gotoschool.com.pad.ui.mine.view.*;
import student.gotoschool.com.pad.ui.update.*;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineShotsTmp extends ServerTest {

    static void shot(Activity a, String name) throws Exception {
        for (int i = 0; i < 30; i++) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle(); }
        View root = a.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("/tmp/shots/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void shots() throws Exception {
        signIn("1001");
        student.gotoschool.com.pad.MainActivity host = Robolectric.buildActivity(student.gotoschool.com.pad.MainActivity.class).setup().get();
        ((android.widget.TabHost) host.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(3).performClick();
        shot(host, "mine");
        shot(Robolectric.buildActivity(PersonInfoActivity.class).setup().get(), "person");
        shot(Robolectric.buildActivity(SettingActivity.class).setup().get(), "setting");
        shot(Robolectric.buildActivity(AboutActivity.class).setup().get(), "about");
        shot(Robolectric.buildActivity(MineFeedBackActivity.class).setup().get(), "feedback");
        shot(Robolectric.buildActivity(RecordActivity.class).setup().get(), "record");
        shot(Robolectric.buildActivity(AddClassActivity.class).setup().get(), "addclass");
        PhotoChooseDialog d = new PhotoChooseDialog(host, false, false);
        d.show();
        shadowOf(Looper.getMainLooper()).idle();
        View v = d.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("/tmp/shots/photo_dialog.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
