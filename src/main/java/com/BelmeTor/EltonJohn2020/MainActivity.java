/*
 * Runs the main screen: a music player over a fixed list of bundled asset tracks, a scrolling list
 * of that playlist, banner and interstitial ads, push-notification setup and an options menu.
 * onCreate builds the track list and hands it to the player view. adapterSetup then wraps the
 * player's own playlist in the adapter, so list rows and playlist indices always line up. Player
 * callbacks feed playback progress back to the adapter on the UI thread, and list clicks drive
 * playback or removal through the player. Each of the two video buttons is gated by its own
 * interstitial: a tap shows the ad if one is loaded, and that ad's close callback reloads it and
 * then opens the screen.
 */
package com.BelmeTor.EltonJohn2020;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jean.jcplayer.JcPlayerManagerListener;
import com.example.jean.jcplayer.general.JcStatus;
import com.example.jean.jcplayer.general.errors.OnInvalidPathListener;
import com.example.jean.jcplayer.model.JcAudio;
import com.example.jean.jcplayer.view.JcPlayerView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.onesignal.OneSignal;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Serves as both the player's invalid-path listener and its playback-event listener; it is
 * registered with the player through initPlaylist.
 */
public class MainActivity  extends AppCompatActivity implements OnInvalidPathListener, JcPlayerManagerListener {

    //Player View
    private JcPlayerView player;
    private RecyclerView recyclerView;
    private AudioAdapter audioAdapter;
    private static final String TAG = "MainActivity";
    private AdView adView;
    /**
     * Two separate interstitials, so each button has its own loaded ad and close handler, even
     * though both read the same ad unit id string resource.
     */
    InterstitialAd allvideointer,albumvideointer;
    /**
     * Kept as a field but rebuilt from scratch on every back press.
     */
    AlertDialog.Builder builder;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, because window features cannot be requested once content
        // has been set.
        requestWindowFeature(Window. FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams. FLAG_FULLSCREEN,
                WindowManager.LayoutParams. FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        // Starts push messaging, shows messages that arrive while the app is open as system
        // notifications, and unsubscribes the device when the user turns notifications off.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        // Loaded up front so that an ad may be ready by the time the button is tapped.
        allvideointer = new InterstitialAd(this);
        allvideointer.setAdUnitId(getString(R.string.anakuinter));
        allvideointer.loadAd(new AdRequest.Builder().build());

        albumvideointer = new InterstitialAd(this);
        albumvideointer.setAdUnitId(getString(R.string.anakuinter));
        albumvideointer.loadAd(new AdRequest.Builder().build());

        Button allvideo = findViewById(R.id.allvideo);
        allvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view){
                // With no loaded ad the screen opens at once; otherwise navigation waits for
                // onAdClosed below.
                if(allvideointer.isLoaded()){
                    allvideointer.show();
                }else {
                    startActivity(new Intent(MainActivity.this,BestVideosCeline.class));
                }
            }

        });
        // After an ad is shown, this is the only path to the video screen. A fresh ad is requested
        // first, because a shown interstitial cannot be shown again.
        allvideointer.setAdListener(new AdListener(){
            @Override
            public void onAdClosed(){
                allvideointer.loadAd(new AdRequest.Builder().build());
                startActivity(new Intent(MainActivity.this,BestVideosCeline.class));
            }
        });

        Button albumvideo = findViewById(R.id.albumvideo);
        albumvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view){
                if(albumvideointer.isLoaded()){
                    albumvideointer.show();
                }else {
                    startActivity(new Intent(MainActivity.this,CelineAlbumVideos.class));
                }
            }

        });
        // Mirrors the handler above, but reloads the album interstitial and opens the album
        // screen.
        albumvideointer.setAdListener(new AdListener(){
            @Override
            public void onAdClosed(){
                albumvideointer.loadAd(new AdRequest.Builder().build());
                startActivity(new Intent(MainActivity.this,CelineAlbumVideos.class));
            }
        });


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // A one-space title hides the default label; the action bar is non-null here because
        // setSupportActionBar has just run.
        getSupportActionBar().setTitle(" ");


        recyclerView = findViewById(R.id.recyclerView);
        player = findViewById(R.id.jcplayer);
        player.setVisibility(View.VISIBLE);


        // Each entry pairs a display title with a file name in the app's assets folder; list order
        // becomes playlist order and list position.
        ArrayList<JcAudio> jcAudios = new ArrayList<>();

        jcAudios.add(JcAudio.createFromAssets("Your Song  ", "1.mp3"));
        jcAudios.add(JcAudio.createFromAssets("I m Still Standing ", "2.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Tiny Dancer  ", "3.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Can You Feel the Love Tonight  ", "4.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Nikita ", "5.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Don t Go Breaking My Heart  ", "6.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Bennie And The Jets  ", "7.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Circle of Life  ", "8.mp3"));
        jcAudios.add(JcAudio.createFromAssets("I Guess That s Why They Call It The Blues ", "9.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Rocket Man  ", "10.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Don t Let The Sun Go Down On Me  ", "11.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Sacrifice ", "12.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Crocodile Rock ", "13.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Candle In The Wind ", "14.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Sorry Seems To Be The Hardest Word ", "15.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Saturday Night s Alright For Fighting  ", "16.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Skyline Pigeon ", "17.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Someone Saved My Life Tonight  ", "18.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Goodbye Yellow Brick Road ", "19.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Daniel ", "20.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Honky Cat ", "21.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Sad Songs  ", "22.mp3"));
        jcAudios.add(JcAudio.createFromAssets("The Bitch is Back  ", "23.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Funeral for a FriendLove Lies Bleeding  ", "24.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Philadelphia Freedom  ", "25.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Love Me Again ", "26.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Levon ", "27.mp3"));
        jcAudios.add(JcAudio.createFromAssets("I Want Love ", "28.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Don t Let The Sun Go Down On Me  ", "29.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Take Me to the Pilot  ", "30.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Something About The Way You Look Tonight ", "31.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Pinball Wizard  ", "32.mp3"));

        jcAudios.add(JcAudio.createFromAssets("Love Me Again ", "26.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Levon ", "27.mp3"));
        jcAudios.add(JcAudio.createFromAssets("I Want Love ", "28.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Don t Let The Sun Go Down On Me  ", "29.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Take Me to the Pilot  ", "30.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Something About The Way You Look Tonight ", "31.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Pinball Wizard  ", "32.mp3"));

        jcAudios.add(JcAudio.createFromAssets("Your Song  ", "1.mp3"));
        jcAudios.add(JcAudio.createFromAssets("I m Still Standing ", "2.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Tiny Dancer  ", "3.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Can You Feel the Love Tonight  ", "4.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Nikita ", "5.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Don t Go Breaking My Heart  ", "6.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Bennie And The Jets  ", "7.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Circle of Life  ", "8.mp3"));
        jcAudios.add(JcAudio.createFromAssets("I Guess That s Why They Call It The Blues ", "9.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Rocket Man  ", "10.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Don t Let The Sun Go Down On Me  ", "11.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Sacrifice ", "12.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Crocodile Rock ", "13.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Candle In The Wind ", "14.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Sorry Seems To Be The Hardest Word ", "15.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Saturday Night s Alright For Fighting  ", "16.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Skyline Pigeon ", "17.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Someone Saved My Life Tonight  ", "18.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Goodbye Yellow Brick Road ", "19.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Daniel ", "20.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Honky Cat ", "21.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Sad Songs  ", "22.mp3"));
        jcAudios.add(JcAudio.createFromAssets("The Bitch is Back  ", "23.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Funeral for a FriendLove Lies Bleeding  ", "24.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Philadelphia Freedom  ", "25.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Love Me Again ", "26.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Levon ", "27.mp3"));
        jcAudios.add(JcAudio.createFromAssets("I Want Love ", "28.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Don t Let The Sun Go Down On Me  ", "29.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Take Me to the Pilot  ", "30.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Something About The Way You Look Tonight ", "31.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Pinball Wizard  ", "32.mp3"));

        jcAudios.add(JcAudio.createFromAssets("Love Me Again ", "26.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Levon ", "27.mp3"));
        jcAudios.add(JcAudio.createFromAssets("I Want Love ", "28.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Don t Let The Sun Go Down On Me  ", "29.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Take Me to the Pilot  ", "30.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Something About The Way You Look Tonight ", "31.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Pinball Wizard  ", "32.mp3"));

        // Use the method initPlaylist to initialize it.
        player.initPlaylist(jcAudios, this);

        // Must follow initPlaylist, since the adapter is built on the playlist the player now
        // holds.
        adapterSetup();

        // Selecting the text view is what starts its marquee scrolling; an unselected view stays
        // still.
        TextView marquee = findViewById(R.id.anditex6);
        marquee.setSelected(true);
    }

    /**
     * Passing the player's playlist to the adapter keeps adapter positions equal to playlist
     * indices, which the click and delete handlers rely on. Change animations are turned off so
     * that the frequent progress updates do not flash the rows.
     */
    protected void adapterSetup() {
        audioAdapter = new AudioAdapter(player.getMyPlaylist());
        audioAdapter.setOnItemClickListener(new ItemClickListener());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(audioAdapter);
        ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }


    /**
     * Shows the list again once a track finishes; pausing and tapping a row do the same.
     */
    @Override
    public void onCompletedAudio() {
        recyclerView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onPaused(@NotNull JcStatus jcStatus) {
        recyclerView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onContinueAudio(@NotNull JcStatus status) {
    }

    @Override
    public void onPlaying(@NotNull JcStatus jcStatus) {
    }


    /**
     * Fires repeatedly during playback; each tick is forwarded to updateProgress, which redraws
     * the playing row.
     */
    @Override
    public void onTimeChanged(JcStatus jcStatus) {
        updateProgress(jcStatus);
    }

    @Override
    public void onStopped(@NotNull JcStatus jcStatus) {
    }

    @Override
    public void onJcpError(@NotNull Throwable throwable) {
    }

    @Override
    public void onPreparedAudio(@NotNull JcStatus jcStatus) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Creates a notification of the current song.
        player.createNotification();
    }

    @Override
    protected void onDestroy() {
        // super runs first; the player is then killed so that its playback and notification do not
        // outlive the activity.
        super.onDestroy();
        // Kills the audio notification.
        player.kill();
    }

    @Override
    public void onPathError(@NotNull JcAudio jcAudio) {
        // Only reports the failing asset path to the user; the entry is not removed and playback
        // is not retried.
        Toast.makeText(this, jcAudio.getPath() + " with problems", Toast.LENGTH_LONG).show();
    }

    /**
     * The position is both the adapter row and the playlist index. The audio is removed from the
     * player's playlist before notifyItemRemoved, so the adapter, which reads that same list,
     * already sees it one shorter. For example, deleting row 3 drops playlist index 3, and the
     * rows below animate up. Change animations are enabled only around this removal and turned off
     * again so progress ticks stay still.
     */
    private void removeItem(int position) {
        ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(true);

        player.removeAudio(player.getMyPlaylist().get(position));
        audioAdapter.notifyItemRemoved(position);

        ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void updateProgress(final JcStatus jcStatus) {
        // Logs the duration and current position carried by each status tick.
        Log.d(TAG,
                "Song Alex = " +
                        ", song duration = " + jcStatus.getDuration() +
                        "\n song position = " + jcStatus.getCurrentPosition()

        );
        // Adapter updates must run on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The result is the played fraction. For example, a duration of 200000 at position
                // 50000 gives 1 - 150000/200000 = 0.25. The float cast before dividing matters:
                // integer division would give 0 for every position short of the end.
                float progress = 1.0f -
                        (float)(jcStatus.getDuration() - jcStatus.getCurrentPosition()) /
                                jcStatus.getDuration();
                // The adapter finds the row by the audio itself rather than by position.
                audioAdapter.updateProgress(jcStatus.getJcAudio(), progress);

            }
        });
    }

    /**
     * An inner class, so it can reach the player and the list; the positions it receives index the
     * player's playlist.
     */
    class ItemClickListener implements AudioAdapter.OnItemClickListener{
        @Override
        public void onItemClick(int position) {
            // The audio is looked up in the player's current playlist, so positions stay valid
            // after earlier deletions.
            player.playAudio(player.getMyPlaylist().get(position));
            recyclerView.setVisibility(View.VISIBLE);
            player.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSongItemDeleteClicked(int position) {
            // The toast shows the position before the removal shifts the remaining rows.
            Toast.makeText(MainActivity.this, "Delete song at position " + position, Toast.LENGTH_LONG).show();
            removeItem(position);

        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the share, rate, update and more-apps items handled below.
        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each known id launches an external intent. Every id, known or not, then returns the
        // superclass result.
        switch (item.getItemId()) {
            case R.id.share_button:
                // A plain-text send; the chooser lists every app that accepts one.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "Hey Friend Check This out app https://play.google.com/store/apps/details?id=com.BelmeTor.EltonJohn2020");
                share.putExtra(Intent. EXTRA_SUBJECT, "Your Subject Here");
                startActivity(Intent. createChooser(share, "Share Using"));
                break;
            // Rate and Update open the same store listing and differ only in their toast.
            case R.id.rate:
                Toast.makeText(getApplicationContext(), "Rate Us", Toast.LENGTH_LONG).show();
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.BelmeTor.EltonJohn2020")));
                break;
            case R.id.Update:
                Toast.makeText(getApplicationContext(), "Latest version Installed", Toast.LENGTH_LONG).show();
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.BelmeTor.EltonJohn2020")));
                break;
            case R.id.moreapp:
                Toast.makeText(getApplicationContext(), "More Apps", Toast.LENGTH_LONG).show();
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID")));
                break;

        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        // Chooses the builder constructor by API level; newer devices get the two-argument form
        // that takes a theme.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            builder = new  AlertDialog.Builder(this);
        } else {
            builder = new  AlertDialog.Builder(this, - 3);
        }
        builder.setTitle("Thank You" );
        builder.setMessage("Thank You For Using Our Application Please Give Us Your Suggestions and Feedback ");
        // The negative button opens the store listing and thanks the user. The dialog closes but
        // the activity keeps running.
        builder.setNegativeButton("RATE US" , new DialogInterface.OnClickListener() {
            @Override
            public void onClick (DialogInterface dialog, int which) {
                Intent rateIntent = new Intent(Intent.ACTION_VIEW) ;
                rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.BelmeTor.EltonJohn2020"));
                startActivity(rateIntent);
                Toast.makeText( MainActivity. this , "Thank you for your Rating" ,
                        Toast. LENGTH_SHORT).show();
            }
        });
        // Only the positive button closes the activity. super.onBackPressed is never called, so
        // dismissing the dialog any other way leaves the screen open.
        builder.setPositiveButton("QUIT" , new DialogInterface.OnClickListener() {
            @Override
            public void onClick (DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.show();
    }

}
