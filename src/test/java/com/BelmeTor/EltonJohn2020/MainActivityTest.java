/*
 * Drives MainActivity under Robolectric through its rows, player button, menu, video buttons and
 * back key, and checks the playlist, per-row progress, toasts, started intents and notifications.
 * Each test gets a freshly set-up activity from launchFromManifest, and every media file reports
 * the same four-second duration, so progress values are predictable. Time passes only when idle
 * advances the main looper, which runs the player's once-a-second position reports and any other
 * posted work, so progress checks follow an idle call. Row values are read by binding a fresh view
 * holder, so they show the adapter's data at that moment whether or not the row is on screen.
 */
package com.BelmeTor.EltonJohn2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.jean.jcplayer.model.JcAudio;
import com.example.jean.jcplayer.view.JcPlayerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The store page that the share text, Rate, Update and the back dialog's negative button all
     * point to.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.BelmeTor.EltonJohn2020";

    private Intent launch;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private RecyclerView list;
    private JcPlayerView player;

    @Before
    public void launchFromManifest() {
        // Every song lasts 4 seconds under Robolectric's MediaPlayer.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        Context context = RuntimeEnvironment.getApplication();
        launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() runs create, start, post-create, resume and visible, so the views, the list and
        // the player are ready before each test.
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.recyclerView);
        player = activity.findViewById(R.id.jcplayer);
        // Runs anything posted during startup without moving the clock forward.
        idle(Duration.ZERO);
    }

    @Test
    public void startsFromLauncher() {
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // The action bar's title shows on the Toolbar.
        assertEquals(" ", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText().toString());
        List<String> expected = new ArrayList<>();
        // Builds 1–32, 26–32, 1–32 and 26–32: 32 + 7 + 32 + 7 = 78 paths, which matches the row
        // count checked below.
        for (int[] range : new int[][] {{1, 32}, {26, 32}, {1, 32}, {26, 32}}) {
            for (int song = range[0]; song <= range[1]; song++) {
                expected.add(song + ".mp3");
            }
        }
        List<String> paths = new ArrayList<>();
        for (JcAudio jcAudio : player.getMyPlaylist()) {
            paths.add(jcAudio.getPath());
        }
        assertEquals(expected, paths);
        assertEquals(78, list.getAdapter().getItemCount());
        // Row 2 is the 3.mp3 entry, and its two trailing spaces are part of the title.
        assertEquals("Tiny Dancer  ", rowTitle(2));
        assertTrue(activity.findViewById(R.id.anditex6).isSelected());
        assertEquals(View.VISIBLE, player.getVisibility());
    }

    @Test
    public void tappingARowPlaysThatCopy() {
        // Position 39 is the second copy of 1.mp3, with 32 + 7 = 39 rows before it. Scrolling and
        // idling lay it out so that findViewHolderForAdapterPosition has a holder to tap.
        list.scrollToPosition(39);
        idle(Duration.ZERO);
        tapRow(39);
        idle(Duration.ofSeconds(1));
        assertEquals("Your Song  ", ((TextView) player.getChildAt(0)).getText().toString());
        assertTrue(rowProgress(39) > 0);
        // Row 0 holds another copy of the same file but stays at 0, which shows that progress is
        // kept per object, not per title or path.
        assertEquals(0, rowProgress(0));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.VISIBLE, player.getVisibility());
    }

    /** The row shows position / duration, in thousandths, as each report comes about every second. */
    @Test
    public void progressFollowsThePlayerEverySecond() {
        tapRow(2);
        idle(Duration.ofSeconds(1));
        // After 1 s of a 4 s song, 1000 / 4000 = 0.25, which a bar with a maximum of 1000 shows as
        // 250. The delta of 10 allows for looper timing.
        assertEquals(250, rowProgress(2), 10);
        idle(Duration.ofSeconds(1));
        assertEquals(500, rowProgress(2), 10);
    }

    @Test
    public void pausingOrCompletingShowsTheList() {
        tapRow(2);
        // The player's second child is its play/pause button.
        Button playPause = (Button) player.getChildAt(1);
        // Hiding the list first means the VISIBLE check below can only pass if the pause itself
        // shows it again.
        list.setVisibility(View.GONE);
        playPause.performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        idle(Duration.ofSeconds(1));
        // Playback was paused before the first one-second report, so nothing has been recorded for
        // row 2.
        assertEquals(0, rowProgress(2));

        playPause.performClick();
        idle(Duration.ofSeconds(1));
        assertEquals(250, rowProgress(2), 10);
        list.setVisibility(View.GONE);
        // With 1 s already played, 4 more seconds run past the end of the 4 s song, so completion
        // fires and must show the list again.
        idle(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void deleteRemovesThatEntry() {
        // After row 1 is deleted, this object should move up to position 1.
        JcAudio next = player.getMyPlaylist().get(2);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.audio_delete).performClick();
        assertEquals("Delete song at position 1", ShadowToast.getTextOfLatestToast());
        assertSame(next, player.getMyPlaylist().get(1));
        assertEquals(77, list.getAdapter().getItemCount());
    }

    @Test
    public void anAssetThatCannotBeOpenedIsReported() {
        // The asset cannot be opened, so the path-error callback must produce the toast instead of
        // playback.
        player.playAudio(JcAudio.createFromAssets("Missing", "missing.mp3"));
        assertEquals("missing.mp3 with problems", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void allVideosOpensItsScreenAfterTheAd() {
        opensVideoScreen(R.id.allvideo, BestVideosCeline.class, R.string.best_videos_url);
    }

    @Test
    public void albumVideosOpensItsScreenAfterTheAd() {
        opensVideoScreen(R.id.albumvideo, CelineAlbumVideos.class, R.string.album_videos_url);
    }

    @Test
    public void menuSharesRatesUpdatesAndShowsMoreApps() {
        selectMenuItem(R.id.share_button);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Only the end of the text is checked, so any leading message passes as long as it ends
        // with the store link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));

        opensPage(R.id.rate, "Rate Us", STORE);
        opensPage(R.id.Update, "Latest version Installed", STORE);
        opensPage(R.id.moreapp, "More Apps", "https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID");
    }

    @Test
    public void backAsksBeforeQuitting() {
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Thank You", shadowOf(dialog).getTitle().toString());
        assertFalse(activity.isFinishing());

        // The negative button opens the store page and thanks the user, but leaves the activity
        // open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(Duration.ZERO);
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("Thank you for your Rating", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // The positive button of a new dialog is the one that finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(Duration.ZERO);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingNotifiesAndClosingStopsThePlayer() {
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        tapRow(2);
        // Pausing the activity is what posts the notification of the current song.
        controller.pause();
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Tiny Dancer  ", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        controller.stop().destroy();
        // Stopping and destroying the activity must cancel that notification.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        idle(Duration.ofSeconds(2));
        // With the player released, no report reaches the adapter, so row 2 stays at 0 after two
        // seconds that would otherwise have recorded 500.
        assertEquals(0, rowProgress(2));
    }

    private void opensVideoScreen(int buttonId, Class<? extends Activity> screen, int urlId) {
        activity.findViewById(buttonId).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Only one start is recorded for the click, even though an ad is shown and closed in
        // between.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Robolectric records the intent without launching it, so the screen is built from it here
        // to check which page it loads.
        Activity opened = Robolectric.buildActivity(screen, intent).setup().get();
        WebView webView = opened.findViewById(R.id.webView);
        assertEquals(opened.getString(urlId), shadowOf(webView).getLastLoadedUrl());
    }

    private void opensPage(int itemId, String toast, String page) {
        selectMenuItem(itemId);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(page, view.getDataString());
    }

    private void selectMenuItem(int itemId) {
        // Takes the item from the Toolbar's inflated menu and passes it straight to
        // onOptionsItemSelected, as a tap on it would.
        activity.onOptionsItemSelected(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(itemId));
    }

    private void tapRow(int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so only
        // visible rows can be tapped.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private RecyclerView.ViewHolder boundRow(int position) {
        // A detached holder of view type 0 is created and bound, so the value read comes from
        // onBindViewHolder alone.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder;
    }

    private int rowProgress(int position) {
        return ((ProgressBar) boundRow(position).itemView.findViewById(R.id.audio_progress)).getProgress();
    }

    private String rowTitle(int position) {
        return ((TextView) boundRow(position).itemView.findViewById(R.id.audio_title)).getText().toString();
    }

    private static void idle(Duration duration) {
        // Advances the paused main looper's clock by the duration and runs every task due by then,
        // including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
