package student.gotoschool.com.pad.discover;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import student.gotoschool.com.pad.ServerTest;
import student.gotoschool.com.pad.api.RetrofitClient;
import student.gotoschool.com.pad.ui.discover.view.DiscoverFragment;
import student.gotoschool.com.pad.ui.discover.view.HistoryNoticeActivity;
import student.gotoschool.com.pad.ui.discover.view.NoticeDetailActivity;
import student.gotoschool.com.pad.ui.discover.view.DiscoverDetailActivity;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShotTmpTest extends ServerTest {
    static void shot(Activity a, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("/tmp/discover_shot/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
    }
    @Test
    public void shots() throws Exception {
        signIn("1001");
        RetrofitClient.init(RuntimeEnvironment.getApplication());
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DiscoverFragment f = new DiscoverFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        await(() -> f.getBinding().recyclerView.getAdapter() != null && f.getBinding().tvTitle.getText().length() > 0);
        shot(host, "tab");
        f.getBinding().tvTitle.performClick();
        Intent i = shadowOf(host).getNextStartedActivity();
        shot(Robolectric.buildActivity(NoticeDetailActivity.class, i).setup().get(), "detail");
        HistoryNoticeActivity h = Robolectric.buildActivity(HistoryNoticeActivity.class).setup().get();
        await(() -> h.getBinding().recyclerView.getAdapter() != null);
        shot(h, "history");
        Intent p = new Intent(RuntimeEnvironment.getApplication(), DiscoverDetailActivity.class).putExtra("url", "http://127.0.0.1:8089/files/discover_news_1.html").putExtra("title", "寒假作业展示");
        shot(Robolectric.buildActivity(DiscoverDetailActivity.class, p).setup().get(), "page");
    }
}
