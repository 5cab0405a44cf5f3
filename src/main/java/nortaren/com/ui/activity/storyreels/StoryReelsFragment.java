/*
 * Shows a vertical pager of full-screen story cards. The card list and the set of shown ids live
 * in the StoryReelsSession singleton, so the queue and position outlive any one view of this
 * fragment. setUp picks one of two start paths: a fresh bootstrap (real story users first, random
 * feed as a fallback) or a resume that keeps the unseen remainder and puts newly fetched unread
 * stories in front. Each page change saves the position, preloads the next card's images through
 * Glide, and asks for another exclude-filtered page near the end; the loadingMore flag keeps at
 * most one page request in flight. Card actions go to the presenter, and its view callbacks answer
 * with Toasts, purchase screens or dialogs.
 */
package nortaren.com.ui.activity.storyreels;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.khoiron.actionsheets.ActionSheet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;

import javax.inject.Inject;

import nortaren.com.R;
import nortaren.com.service.internal.billing.BillingHelper;
import nortaren.com.service.internal.billing.InAppCoinPurchaseLauncher;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchase.InAppPurchaseActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.subsPurchase.SubsPurchaseActivity;
import nortaren.com.ui.base.BaseFragment;
import nortaren.com.ui.dialog.GiftCoinBottomSheetDialog;
import nortaren.com.ui.dialog.InsufficientSuperLikeBottomSheetDialog;
import nortaren.com.ui.main.MainActivity;
import nortaren.com.utils.AppConstants;
import nortaren.com.utils.DebugLog;
import nortaren.com.utils.ReportBad;

/**
 * {@code fragment_story_reels} ekranı: dikey kaydırmalı, tam ekran hikaye kartları.
 *
 * <p>Veri akışı:</p>
 * <ol>
 *   <li>Açılışta önce {@code storyUsers} istenir; dönen gerçek hikayeler gösterilir.</li>
 *   <li>Hiç gerçek hikaye yoksa kartlar random kullanıcılarla doldurulur.</li>
 *   <li>Son {@link #PREFETCH_THRESHOLD} karta gelindiğinde, gösterilen id'ler hariç tutularak
 *       sonraki sayfa istenir (tekrar yok).</li>
 * </ol>
 * <p>Sonraki kartın görselleri önden yüklenir; işlem sonuçları kullanıcıya Toast ile iletilir.</p>
 */
public class StoryReelsFragment extends BaseFragment implements StoryReelsMvpView,
        StoryReelHost, MainActivity.ResultCallback {

    /**
     * Log tag shared by every diagnostic message here, from pagination counts to cache-copy
     * failures.
     */
    private static final String DIAG = "StoryReelsDiag";

    /** Son bu kadar kart kala sonraki sayfa istenmeye başlanır. */
    private static final int PREFETCH_THRESHOLD = 2;

    /**
     * Injected in onCreateView just before onAttach; every network action and the premium check go
     * through it, so nothing may call it earlier.
     */
    @Inject
    StoryReelsMvpPresenter<StoryReelsMvpView> mPresenter;

    /**
     * These three view references are set in setUp and cleared in onDestroyView. Presenter
     * callbacks can still arrive after that, which is why the code null-checks them before use.
     */
    private ViewPager2 viewPager;
    private View loadingView;
    private StoryReelsPagerAdapter adapter;

    /**
     * Registered while the fragment is constructed, because the Activity Result API only accepts
     * registrations made before the fragment is created. A null uri means the user backed out
     * without choosing, so nothing is sent.
     */
    private final ActivityResultLauncher<String> videoPickerLauncher =
            registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
                if (uri != null) {
                    onVideoPicked(uri);
                }
            });

    // ----------------------------------------------------------------
    // Oturum durumu: StoryReelsSession singleton'unda yaşar (fragment yeniden oluşturulsa da korunur).
    // ----------------------------------------------------------------
    private final StoryReelsSession session = StoryReelsSession.get();
    /**
     * This is the same list instance the adapter renders and the session keeps. It is only ever
     * mutated in place (add, clear, addAll), and each change is followed by an adapter
     * notification when the adapter exists.
     */
    private final ArrayList<StoryReelUser> users = session.users;
    /**
     * Insertion-ordered ids of every user queued this session. It is both the duplicate filter in
     * appendUsers and, comma-joined, the exclude list sent with each random-feed request, so that
     * parameter grows with every card added.
     */
    private final LinkedHashSet<String> shownUserIds = session.shownUserIds;

    /**
     * Set right before a page request and cleared in both its onLoaded and onError branches; while
     * true, maybeLoadMore returns at once.
     */
    private boolean loadingMore = false; // aynı anda tek sayfa çek
    /**
     * Set by onUserComplete on the last card. It is consumed only by a page that adds at least one
     * card; a page that adds none leaves it set for the next successful page.
     */
    private boolean pendingAdvance = false; // havuz bitti, bir sonraki sayfa gelince oraya geç

    // Dosya seçici sonucu için bekleyen işlem ve medya gönderilecek alıcı.
    private static final int ACTION_NONE = 0;
    /**
     * Remembers which sheet started the image picker. It is read and reset exactly once, in
     * onActivityResultCallback, so one picker result cannot be applied twice.
     */
    private static final int ACTION_STORY = 1;
    private static final int ACTION_MEDIA = 2;
    private int pendingAction = ACTION_NONE;
    /**
     * Recipient of image and video picks; onPickMedia sets it before the media sheet opens.
     */
    private String pendingMediaUserId;

    private int pendingGiftCoins;
    private String pendingGiftUserId;

    /**
     * At most one launcher is alive at a time: a new buy-and-send releases the previous one, and
     * onDestroyView releases the last.
     */
    @Nullable
    private InAppCoinPurchaseLauncher coinPurchaseLauncher;
    /**
     * Gift sheet left open while a buy-and-send purchase runs; onPurchased dismisses it and clears
     * this reference.
     */
    @Nullable
    private GiftCoinBottomSheetDialog pendingGiftSheet;

    /**
     * Injection must happen before onAttach, or mPresenter is still null. Registering with
     * MainActivity as its ResultCallback is the path by which onActivityResultCallback receives
     * picker results.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_story_reels, container, false);
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);
        MainActivity.setCallBack(this);
        return root;
    }

    @Override
    protected void setUp(View view) {
        viewPager = view.findViewById(R.id.reel_view_pager);
        loadingView = view.findViewById(R.id.reel_loading);
        View boostButton = view.findViewById(R.id.reel_boost_button);
        boostButton.setOnClickListener(v -> showStoryUploadSheet());

        // The adapter receives the shared users list itself, so appendUsers and rebuildAndStart
        // only need to notify it after changing that list.
        adapter = new StoryReelsPagerAdapter(this, users);
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        viewPager.setAdapter(adapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The position is saved first so that a later resume, or onDestroyView, sees the
                // card that was actually selected. The next card is then preloaded and a new page
                // is requested if the end is near.
                super.onPageSelected(position);
                // Konum oturumda güncellenir; sonraki profil önden yüklenir, sona yaklaşınca yeni sayfa istenir.
                session.resumePosition = position;
                preloadNextUser(position);
                maybeLoadMore(position);
            }
        });

        // Oturumda zaten kart varsa (dönüş) kaldığı yerden devam et; yoksa baştan yükle.
        if (session.hasState && !users.isEmpty()) {
            // hasState becomes true only when appendUsers adds a card. If the session has the flag
            // but an empty list, the code starts over with a full bootstrap instead of resuming.
            resumeTabMode();
        } else {
            bootstrapTabMode();
        }
    }

    // ----------------------------------------------------------------
    // Akış: önce gerçek hikayeler; yoksa random
    // ----------------------------------------------------------------

    /** Yükleniyor göstergesini açar (pager gizlenmez). */
    private void showInlineLoading() {
        // The indicator sits over the pager rather than replacing it. The null check covers calls
        // that arrive after onDestroyView.
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /** Yükleniyor göstergesini kapatır. */
    private void hideInlineLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /** İlk/boş açılış: önce {@code storyUsers}; gerçek kart yoksa {@code random} ile doldur. */
    private void bootstrapTabMode() {
        showInlineLoading();
        // appendUsers drops ids already in shownUserIds. A response made only of users seen
        // earlier in this session therefore counts as zero and falls through to the random feed,
        // exactly like an empty response.
        mPresenter.requestStoryUsers(new StoryReelsMvpPresenter.ReelFeedCallback() {
            @Override
            public void onLoaded(ArrayList<StoryReelUser> realStoryUsers) {
                if (appendUsers(realStoryUsers) > 0) {
                    hideInlineLoading();
                    // En baştan başla.
                    if (viewPager != null) {
                        // Jumps to the first card without animation.
                        viewPager.setCurrentItem(0, false);
                    }
                } else {
                    // Gerçek story boş → random ile doldur.
                    loadInitialRandom();
                }
            }

            @Override
            public void onError() {
                // storyUsers başarısız → random ile doldur.
                loadInitialRandom();
            }
        });
    }

    /** Random doldurma (boş açılış / dönüşte boş kuyruk). */
    private void loadInitialRandom() {
        // Excludes every id shown so far this session. An empty result shows the empty-state Toast
        // only while the fragment is attached; an error just hides the indicator, with no message.
        mPresenter.requestReelFeed(TextUtils.join(",", shownUserIds), new StoryReelsMvpPresenter.ReelFeedCallback() {
            @Override
            public void onLoaded(ArrayList<StoryReelUser> randomUsers) {
                hideInlineLoading();
                if (appendUsers(randomUsers) > 0) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(0, false);
                    }
                } else if (isAdded()) {
                    Toast.makeText(getContext(), R.string.story_reels_empty, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError() {
                hideInlineLoading();
            }
        });
    }

    @Override
    public void authorizationSuccessful(String callEndPoint) {
        super.authorizationSuccessful(callEndPoint);
        DebugLog.d(DIAG, "authorizationSuccessful(" + callEndPoint + ") -> reels tekrar yukleniyor");
        // Yetkilendirme yenilendikten sonra hikaye istekleri tekrarlanır.
        if ("storyUsers".equals(callEndPoint)
                || "storyReelFeed".equals(callEndPoint)) {
            if (users.isEmpty()) {
                // Kart yoksa baştan yükle.
                bootstrapTabMode();
            } else if (viewPager != null) {
                maybeLoadMore(viewPager.getCurrentItem());
            }
        }
    }

    // ----------------------------------------------------------------
    // Sona yaklaşınca yeni kullanıcıları getir
    // ----------------------------------------------------------------

    private void maybeLoadMore(int position) {
        // A second trigger while a page is loading is dropped and only logged. That is why every
        // callback branch below must clear the flag.
        if (loadingMore) {
            DebugLog.d(DIAG, "maybeLoadMore SKIP (loadingMore) pos=" + position + " total=" + users.size());
            return;
        }
        // Fires only on the last PREFETCH_THRESHOLD cards. With 10 users, position 7 returns here
        // (7 < 8), while positions 8 and 9 go on to request a page. An empty list never fires, so
        // a page cannot be requested before the bootstrap has filled the list.
        if (users.isEmpty() || position < users.size() - PREFETCH_THRESHOLD) {
            return;
        }
        loadingMore = true; // istek sürerken tekrar tetiklenmesin
        // The full shown-id history goes into this single string; the log records how many ids it
        // holds and how long it is.
        String excludeIds = TextUtils.join(",", shownUserIds);
        DebugLog.d(DIAG, "maybeLoadMore FIRE pos=" + position + " total=" + users.size()
                + " excludeCount=" + shownUserIds.size() + " excludeUrlLen=" + excludeIds.length());
        mPresenter.requestReelFeed(excludeIds, new StoryReelsMvpPresenter.ReelFeedCallback() {
            @Override
            public void onLoaded(ArrayList<StoryReelUser> newUsers) {
                // Cleared before anything else so that an exception in the code below cannot leave
                // pagination locked.
                loadingMore = false; // her dalda kilit açılır (yoksa sonraki sayfa hiç istenmez)
                int delivered = newUsers != null ? newUsers.size() : 0;
                int added = appendUsers(newUsers); // yalnız daha önce gösterilmemiş id'ler eklenir
                DebugLog.d(DIAG, "reelFeed RESULT mapped=" + delivered + " added=" + added
                        + " total=" + users.size() + " excludeCount=" + shownUserIds.size());
                // Zero added means either the response was empty or it held only ids already
                // shown. Nothing is retried here; the next page selection near the end fires
                // again.
                if (added == 0) {
                    // delivered>0 ise backend tekrar eden kullanıcılar döndürüyor; delivered==0 ise havuz boş.
                    DebugLog.w(DIAG, ">>> PAGINATION STOPPED: 0 yeni kullanici geldi."
                            + " mapped=" + delivered + " excludeCount=" + shownUserIds.size()
                            + " (mapped>0 ise backend tekrar/dup donuyor; mapped=0 ise backend bos)");
                }
                // Yeni kartlar geldiyse ve ilerleme bekleniyorsa sonraki karta geç.
                if (added > 0 && pendingAdvance && viewPager != null) {
                    // Cleared only once new cards exist. The bounds check keeps the advance from
                    // pointing past the list.
                    pendingAdvance = false;
                    int current = viewPager.getCurrentItem();
                    if (current < users.size() - 1) {
                        viewPager.setCurrentItem(current + 1, true);
                    }
                }
            }

            @Override
            public void onError() {
                // A failed page just unlocks pagination; the user sees no message and a later page
                // change can try again.
                loadingMore = false; // sessiz: hata göstermeden kilidi aç
                DebugLog.e(DIAG, ">>> reelFeed onError -> pagination durdu (ag/istek hatasi olabilir)."
                        + " excludeCount=" + shownUserIds.size());
            }
        });
    }

    /** Yalnız daha önce HİÇ göstermediğimiz user'ları mevcut kuyruğun sonuna ekler. */
    private int appendUsers(ArrayList<StoryReelUser> newUsers) {
        // Returns how many cards were actually queued. Because each id is put into shownUserIds
        // inside the loop, duplicates within the same batch are also dropped. Example: with 5
        // cards queued and a batch of [A already shown, B, C with a null id], only B is added, at
        // index 5, followed by notifyItemRangeInserted(5, 1).
        if (newUsers == null || newUsers.isEmpty()) {
            return 0;
        }
        int start = users.size();
        int added = 0;
        for (StoryReelUser u : newUsers) {
            if (u.getUserId() == null || shownUserIds.contains(u.getUserId())) {
                continue; // gerçek id yok veya bu kullanıcı zaten gösterildi → atla
            }
            // Each card gets a fresh stable id from the session counter before it joins the list.
            u.setStableId(session.nextId()); // oturumdan tekil stableId
            users.add(u);
            shownUserIds.add(u.getUserId());
            added++;
        }
        if (added > 0) {
            session.hasState = true; // en az bir kart var → dönüşler resume modunda açılsın
            // When the view is gone the adapter is null, but the list and session are still
            // updated, so the next view resumes with these cards.
            if (adapter != null) {
                adapter.notifyItemRangeInserted(start, added);
            }
        }
        return added;
    }

    // ----------------------------------------------------------------
    // RESUME (geri dönüş): kalan kuyruk korunur, yeni gerçek hikayeler öne eklenir
    // ----------------------------------------------------------------

    /**
     * Dönüşte kaldığı yerden devam eder: konumdan itibaren kalan kartlar korunur, okunmamış ve
     * kuyrukta olmayan gerçek hikayeler öne eklenir, akış en baştan başlar.
     * <p>İstek başarısız olursa kalan kuyrukla devam edilir; kuyruk boşsa random ile doldurulur.</p>
     */
    private void resumeTabMode() {
        // 1) Konumdan itibaren kalan kartlar.
        int from = Math.max(0, Math.min(session.resumePosition, users.size()));
        // A copy of the cards from the saved position onward, since users is cleared later during
        // the rebuild. The index is clamped: resumePosition 7 with 5 cards gives from = 5 and an
        // empty remainder. The end value records the list size now; any cards a page request
        // appends while storyUsers is pending sit beyond it and are carried over in the callbacks.
        ArrayList<StoryReelUser> remainder = new ArrayList<>(users.subList(from, users.size()));
        // Kartlar istek sürerken sona eklenebilir; yeniden kurulumda korunmaları için sınır tutulur.
        // Araya giren başka bir yeniden kurulum listeyi kısaltmışsa sınır listenin boyuna iner.
        int end = users.size();
        // 2) Kuyrukta zaten olanlar taze listede tekrar edilmesin.
        HashSet<String> remainderIds = new HashSet<>();
        // Ids already in the remainder are collected so that a story user who is still queued is
        // not added to the front a second time.
        for (StoryReelUser m : remainder) {
            if (m.getUserId() != null) {
                remainderIds.add(m.getUserId());
            }
        }
        // 3) Yeni gerçek hikayeleri getir.
        showInlineLoading();
        // Unlike bootstrap, the result does not go through appendUsers. It is filtered here and
        // handed to rebuildAndStart together with the remainder.
        mPresenter.requestStoryUsers(new StoryReelsMvpPresenter.ReelFeedCallback() {
            @Override
            public void onLoaded(ArrayList<StoryReelUser> realStoryUsers) {
                ArrayList<StoryReelUser> fresh = new ArrayList<>();
                if (realStoryUsers != null) {
                    for (StoryReelUser u : realStoryUsers) {
                        // Only unread stories with an id qualify. The duplicate check below is
                        // made against the remainder only, not against shownUserIds.
                        if (u.getUserId() == null || !u.isUnread()) {
                            continue; // id yok veya okunmuş → atla
                        }
                        if (remainderIds.contains(u.getUserId())) {
                            continue; // zaten kuyrukta → çiftleme
                        }
                        u.setStableId(session.nextId());
                        fresh.add(u);
                        // Recording the id keeps later random-feed pages from returning this user.
                        shownUserIds.add(u.getUserId());
                    }
                }
                // Adds the cards appended during the request. Example: end = 12 and a page added 3
                // more, so the size is 15 and indices 12 to 14 are kept. If the list shrank to 10,
                // Math.min gives 10 and the range is empty.
                remainder.addAll(users.subList(Math.min(end, users.size()), users.size()));
                rebuildAndStart(fresh, remainder);
            }

            @Override
            public void onError() {
                // Gerçek hikaye çekilemese de kalan kuyrukla devam et.
                remainder.addAll(users.subList(Math.min(end, users.size()), users.size()));
                // On failure the rebuild still runs, with no fresh stories, so the queue is
                // trimmed to the remainder and shown from its start.
                rebuildAndStart(new ArrayList<>(), remainder);
            }
        });
    }

    /** Taze gerçek hikâyeleri kuyruğun BAŞINA koyar, yeniden kurar ve akışa EN BAŞTAN başlar. */
    private void rebuildAndStart(ArrayList<StoryReelUser> fresh, ArrayList<StoryReelUser> remainder) {
        // Cards before the saved position are discarded here. The same users instance is cleared
        // and refilled, because the adapter and session both hold it. notifyDataSetChanged is used
        // because every position changes.
        hideInlineLoading();
        ArrayList<StoryReelUser> rebuilt = new ArrayList<>(fresh.size() + remainder.size());
        rebuilt.addAll(fresh);     // gerçek hikâyeler önce
        rebuilt.addAll(remainder); // kalan kartlar sırayla arkadan
        users.clear();
        users.addAll(rebuilt);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        session.resumePosition = 0; // her zaman en baştan başla
        // Position 0 is saved even for an empty list, so the next page change starts counting from
        // there.
        if (viewPager != null && !users.isEmpty()) {
            viewPager.setCurrentItem(0, false);
        }
        if (users.isEmpty()) {
            // Kart kalmadıysa random ile doldur.
            loadInitialRandom();
        }
    }

    // ----------------------------------------------------------------
    // Varlık önden yükle (Glide disk ön belleği → sonraki profil anlık açılsın)
    // ----------------------------------------------------------------

    /** Sonraki kartın profil fotoğrafını ve medya görsellerini Glide disk ön belleğine yükler. */
    private void preloadNextUser(int position) {
        // Only the card right after the current one is preloaded. The last card, or a detached
        // fragment, gives nothing to do.
        int next = position + 1;
        if (next < 0 || next >= users.size() || getContext() == null) {
            return;
        }
        StoryReelUser user = users.get(next);
        ArrayList<String> keys = new ArrayList<>();
        if (user.getProfileImage() != null) {
            keys.add(user.getProfileImage());
        }
        if (user.getImageFiles() != null) {
            keys.addAll(user.getImageFiles());
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        for (String key : keys) {
            if (key == null || key.isEmpty()) {
                continue;
            }
            // Images are cached at full-screen size with centerCrop. Glide reuses the transformed
            // entry only for a later load with the same size and transformation; otherwise the
            // source copy that DiskCacheStrategy.ALL also stores is used.
            Glide.with(getContext())
                    .load(AppConstants.MEDIA_IMAGE_URL + key)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)// hem orijinali HEM dönüştürülmüşü ön belleğe yaz
                    .override(metrics.widthPixels, metrics.heightPixels)
                    .centerCrop()
                    .preload();
        }
    }

    // ----------------------------------------------------------------
    // Hikaye veya medya gönderme
    // ----------------------------------------------------------------

    /**
     * Hikaye yüklemek için kamera/galeri seçimi sunar; seçilen görsel
     * {@link #onActivityResultCallback} içinde yüklenir.
     */
    private void showStoryUploadSheet() {
        // The sheet only starts the picker; the image returns later through
        // onActivityResultCallback, which sends it as a story because pendingAction is set just
        // before the picker starts.
        if (getContext() == null) {
            return;
        }
        ArrayList<String> items = new ArrayList<>();
        items.add(getString(R.string.upload_from_camera));
        items.add(getString(R.string.upload_from_gallery));
        new ActionSheet(getContext(), items)
                .setTitle(getString(R.string.which_one_would_you_like_story))
                .setCancelTitle(getString(R.string.cancel))
                .setColorTitle(getResources().getColor(R.color.textSecondary))
                .setColorTitleCancel(getResources().getColor(R.color.textPrimary))
                .setColorData(getResources().getColor(R.color.textPrimary))
                .setSizeTextTitle(13)
                .setSizeTextCancel(13)
                .setSizeTextData(13)
                .create((action, position) -> {
                    pendingAction = ACTION_STORY;
                    switch (position) {
                        case 0:
                            // ImagePicker compresses to about 1024 KB and caps the result at 1080
                            // by 1080 pixels after cropping. The gallery option below differs only
                            // in source and in the allowed MIME types.
                            ImagePicker.with(this)
                                    .crop()
                                    .cameraOnly()
                                    .compress(1024)
                                    .maxResultSize(1080, 1080)
                                    .start();
                            break;
                        case 1:
                            ImagePicker.with(this)
                                    .crop()
                                    .galleryOnly()
                                    .galleryMimeTypes(AppConstants.GALLERY_MIME_TYPES)
                                    .compress(1024)
                                    .maxResultSize(1080, 1080)
                                    .start();
                            break;
                    }
                });
    }

    /**
     * Karttaki kullanıcıya gönderilecek medya için kamera/galeri/video seçimi sunar; seçim türü
     * {@link #pendingAction} içinde tutulur.
     */
    private void showMediaSheet() {
        // Shown after onPickMedia has stored the recipient. The two image options go through
        // ImagePicker and onActivityResultCallback; the video option goes through
        // videoPickerLauncher instead.
        if (getContext() == null) {
            return;
        }
        ArrayList<String> items = new ArrayList<>();
        items.add(getString(R.string.upload_from_camera));
        items.add(getString(R.string.upload_from_gallery));
        items.add(getString(R.string.upload_video));
        new ActionSheet(getContext(), items)
                .setTitle(getString(R.string.which_one_would_you_like_story))
                .setCancelTitle(getString(R.string.cancel))
                .setColorTitle(getResources().getColor(R.color.textSecondary))
                .setColorTitleCancel(getResources().getColor(R.color.textPrimary))
                .setColorData(getResources().getColor(R.color.textPrimary))
                .setSizeTextTitle(13)
                .setSizeTextCancel(13)
                .setSizeTextData(13)
                .create((action, position) -> {
                    switch (position) {
                        case 0:
                            pendingAction = ACTION_MEDIA;
                            ImagePicker.with(this)
                                    .crop()
                                    .cameraOnly()
                                    .compress(1024)
                                    .maxResultSize(1080, 1080)
                                    .start();
                            break;
                        case 1:
                            pendingAction = ACTION_MEDIA;
                            ImagePicker.with(this)
                                    .crop()
                                    .galleryOnly()
                                    .galleryMimeTypes(AppConstants.GALLERY_MIME_TYPES)
                                    .compress(1024)
                                    .maxResultSize(1080, 1080)
                                    .start();
                            break;
                        case 2:
                            // Reset because the video result does not come back through
                            // onActivityResultCallback; this keeps a stale media action from being
                            // applied to a later image result.
                            pendingAction = ACTION_NONE;
                            videoPickerLauncher.launch("video/*");
                            break;
                    }
                });
    }

    /** Seçilen videoyu cihaz cache'ine kopyalar ve {@code sendMessageVideo} ile gönderir. */
    private void onVideoPicked(Uri uri) {
        // The recipient is captured before the thread starts, so a later onPickMedia cannot change
        // who receives this video. The application context is used for the copy because the
        // fragment may detach while the thread runs.
        if (pendingMediaUserId == null || getContext() == null) {
            return;
        }
        String targetId = pendingMediaUserId;
        Context appCtx = requireContext().getApplicationContext();
        showInlineLoading();
        new Thread(() -> {
            // The timestamped name keeps consecutive picks from overwriting each other in the
            // cache directory.
            File copy = copyUriToCache(appCtx, uri, "reel_vid_" + System.currentTimeMillis() + ".mp4");
            // Attachment is checked on the worker thread and again on the UI thread, because the
            // fragment can detach between posting the task and running it.
            if (!isAdded() || getActivity() == null) {
                return;
            }
            requireActivity().runOnUiThread(() -> {
                if (!isAdded()) {
                    return;
                }
                // A failed copy hides the indicator and shows the failure Toast; a successful copy
                // is handed to the presenter with a file Uri.
                if (copy == null) {
                    hideInlineLoading();
                    Toast.makeText(getContext(), R.string.story_reels_message_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
                mPresenter.sendMessageVideo(targetId, Uri.fromFile(copy));
            });
        }).start();
    }

    /** Uri içeriğini cache dizinine kopyalar; başarısızsa {@code null} döner. */
    @Nullable
    private File copyUriToCache(Context ctx, Uri uri, String fileName) {
        // Try-with-resources closes both streams on every path. Any exception is logged and turned
        // into null, which the caller shows as a failed send.
        File out = new File(ctx.getCacheDir(), fileName);
        try (InputStream in = ctx.getContentResolver().openInputStream(uri);
             FileOutputStream fos = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            // The content is streamed in 8 KB chunks, so the whole video is never held in memory.
            byte[] buffer = new byte[8 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                fos.write(buffer, 0, read);
            }
            fos.flush();
            return out;
        } catch (Exception e) {
            DebugLog.e(DIAG, "copyUriToCache failed: " + e.getMessage());
            return null;
        }
    }

    /** Görsel seçimi tamamlandığında sonucu bekleyen işleme göre gönderir (hikaye veya medya). */
    @Override
    public void onActivityResultCallback(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked; the action stored in pendingAction decides what to do. It is
        // read and reset before the null-uri check, so even an empty result clears it.
        if (resultCode == Activity.RESULT_OK) {
            Uri resultUri = data != null ? data.getData() : null;
            int action = pendingAction;
            pendingAction = ACTION_NONE;
            if (resultUri == null) {
                return;
            }
            // Media needs a stored recipient; a result with ACTION_MEDIA but no recipient is
            // dropped silently.
            if (action == ACTION_MEDIA && pendingMediaUserId != null) {
                showInlineLoading();
                mPresenter.sendMessageImage(pendingMediaUserId, resultUri);
            } else if (action == ACTION_STORY) {
                showInlineLoading();
                mPresenter.uploadStory(resultUri);
            }
        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            // ImagePicker reports its own failures with this result code, and its message is shown
            // as a Toast. Any other result, including a cancel, only clears the pending action.
            pendingAction = ACTION_NONE;
            if (isAdded()) {
                Toast.makeText(getContext(), ImagePicker.getError(data), Toast.LENGTH_SHORT).show();
            }
        } else {
            pendingAction = ACTION_NONE;
        }
    }

    // ----------------------------------------------------------------
    // Veri sağlama köprüsü
    // ----------------------------------------------------------------

    @Override
    public void onRequestRealStories(String userId, StoryReelsMvpPresenter.RealStoriesCallback callback) {
        // Relays a card's request for a user's stories; the presenter answers the card's callback
        // directly, with no step through this fragment.
        mPresenter.requestRealStories(userId, callback);
    }

    @Override
    public void onSendMessage(String userId, String message) {
        mPresenter.sendMessage(userId, message);
    }

    @Override
    public void onPickMedia(String userId) {
        // The recipient must be stored before the sheet opens, since both the image path and the
        // video path read it later.
        pendingMediaUserId = userId;
        showMediaSheet(); // kamera / galeri / video seçimi
    }

    @Override
    public void onSendGift(String userId) {
        // Looks up the display name among the queued cards (first match wins); the sheet gets null
        // if the user is not in the list.
        if (getContext() == null) {
            return;
        }
        // Hediye gidecek kişinin adı; bulunamazsa null kalır.
        String username = null;
        for (StoryReelUser u : users) {
            if (u != null && userId != null && userId.equals(u.getUserId())) {
                username = u.getUsername();
                break;
            }
        }

        GiftCoinBottomSheetDialog sheet = new GiftCoinBottomSheetDialog(getContext(), username, -1);
        // Of the sheet's three actions, two send to this userId and the third only opens the coin
        // store.
        sheet.setCallBack(new GiftCoinBottomSheetDialog.CallBack() {
            @Override
            public void onSendGift(int coinAmount, String giftName) {
                if (userId == null || userId.isEmpty()) {
                    return;
                }
                showInlineLoading();
                mPresenter.sendGift(userId, coinAmount, giftName);
            }

            @Override
            public void onSendCoins(boolean buyAndSend, int coinAmount, String productId, String note) {
                if (userId == null || userId.isEmpty()) {
                    return;
                }

                // Buy-and-send first runs a purchase, then gifts the coin count the purchase
                // reports instead of coinAmount. Otherwise the chosen amount is sent straight
                // away.
                if (buyAndSend) {
                    if (getActivity() == null) {
                        return;
                    }
                    pendingGiftSheet = sheet;
                    // Any earlier launcher is released before a new one replaces it.
                    if (coinPurchaseLauncher != null) {
                        coinPurchaseLauncher.release();
                    }
                    coinPurchaseLauncher = new InAppCoinPurchaseLauncher(getActivity());
                    coinPurchaseLauncher.start(productId, new InAppCoinPurchaseLauncher.Callback() {
                        @Override
                        public void onPurchased(int coins) {
                            // Sends only when the purchase yielded coins. An exception from
                            // dismiss is ignored, and the sheet reference is cleared either way.
                            if (coins > 0 && userId != null && !userId.isEmpty()) {
                                showInlineLoading();
                                mPresenter.sendGift(userId, coins, "Jeton");
                            }
                            if (pendingGiftSheet != null) {
                                try {
                                    pendingGiftSheet.dismiss();
                                } catch (Exception ignore) {
                                }
                                pendingGiftSheet = null;
                            }
                        }

                        @Override
                        public void onError(String message) {
                            // Sheet açık kalır.
                        }
                    });
                } else {
                    showInlineLoading();
                    mPresenter.sendGift(userId, coinAmount, "Jeton");
                }
            }

            // Opens the coin purchase screen with the slide-up transition and leaves the gift
            // sheet as it is.
            @Override
            public void onBuyCoins() {
                startActivity(InAppPurchaseActivity.getStartIntent(getContext(), "coins"));
                if (getActivity() != null) {
                    getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
                }
            }
        });
        sheet.show();
    }

    @Override
    public void onSuperLike(String userId) {
        // Blank ids are ignored so that no request goes out without a target.
        if (userId == null || userId.isEmpty()) {
            return;
        }
        mPresenter.sendSuperLike(userId);
    }

    @Override
    public void onUserComplete(int position) {
        // Moves to the next card if there is one. Example with 5 cards: position 3 goes to 4. At
        // position 4, pendingAdvance is set and maybeLoadMore(4) fires, since 4 ≥ 3. If a request
        // is already running, that request's onLoaded advances instead.
        if (viewPager == null) {
            return;
        }
        if (position < users.size() - 1) {
            // Sonraki kullanıcıya geç.
            viewPager.setCurrentItem(position + 1, true);
            return;
        }
        // Havuzun sonundayız; yeni kartlar gelince sonrakine geçilir (maybeLoadMore).
        pendingAdvance = true;
        maybeLoadMore(position);
    }

    @Override
    public void onBoostStory() {
        showStoryUploadSheet();
    }

    @Override
    public void onReportUser(String userId, ReportBad.Complaint complaint) {
        // Blank ids are ignored; the presenter answers with onReportSuccess or onReportFailed.
        if (userId == null || userId.isEmpty()) {
            return;
        }
        mPresenter.reportUser(userId, complaint);
    }

    @Override
    public void onReportSuccess() {
        if (isAdded()) {
            Toast.makeText(getContext(), R.string.thank_you_for_reporting_this_to_us, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onReportFailed() {
        if (isAdded()) {
            Toast.makeText(getContext(), R.string.story_reels_message_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onMessageSent() {
        if (isAdded()) {
            Toast.makeText(getContext(), R.string.story_reels_message_sent, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onMessageFailed(String message) {
        // A server-provided message takes priority over the generic failure text.
        if (!isAdded()) {
            return;
        }
        // Mesaj geldiyse onu göster; yoksa genel "başarısız" metni.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), R.string.story_reels_message_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStoryUploaded() {
        hideInlineLoading();
        if (isAdded()) {
            Toast.makeText(getContext(), R.string.story_reels_story_uploaded, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStoryUploadInsufficient() {
        // A failed upload because of insufficient balance hides the indicator and opens the
        // purchase flow that matches the user's premium state.
        hideInlineLoading();
        openPurchase();
    }

    @Override
    public void onStoryUploadFailed() {
        hideInlineLoading();
        if (isAdded()) {
            Toast.makeText(getContext(), R.string.story_reels_message_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onMediaSent() {
        hideInlineLoading();
        if (isAdded()) {
            Toast.makeText(getContext(), R.string.story_reels_message_sent, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onMediaFailed() {
        hideInlineLoading();
        if (isAdded()) {
            Toast.makeText(getContext(), R.string.story_reels_message_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGiftSent(String displayText) {
        hideInlineLoading();
        if (isAdded()) {
            Toast.makeText(getContext(), R.string.story_reels_message_sent, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGiftFailed() {
        hideInlineLoading();
        if (isAdded()) {
            Toast.makeText(getContext(), R.string.story_reels_message_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onInsufficientMessageRights() {
        // Lack of messaging rights is handled the same way: by the purchase screen, with no Toast.
        openPurchase();
    }

    @Override
    public void onSuperLikeSent() {
        hideInlineLoading();
        if (isAdded()) {
            Toast.makeText(getContext(), R.string.super_like_sent, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuperLikeInsufficient() {
        // The dialog offers a direct super-like purchase, which passes the selected product's type
        // to the in-app screen, or the VIP path through openPurchase.
        if (getContext() == null) {
            return;
        }
        InsufficientSuperLikeBottomSheetDialog dialog = new InsufficientSuperLikeBottomSheetDialog(getContext());
        dialog.setCallBack(new InsufficientSuperLikeBottomSheetDialog.CallBack() {
            @Override
            public void onBuy(BillingHelper.InAppProducts selectedProduct) {
                if (getContext() == null) {
                    return;
                }
                startActivity(InAppPurchaseActivity.getStartIntent(getContext(),
                        "superlike", selectedProduct.getType()));
                if (getActivity() != null) {
                    getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
                }
            }

            @Override
            public void onVip() {
                openPurchase();
            }
        });
        dialog.show();
    }

    /** Premium değilse abonelik, premium ise uygulama içi satın alma ekranını açar. */
    private void openPurchase() {
        // mPresenter.isPremium decides which screen opens: the subscription screen if it returns
        // false, the in-app purchase screen if it returns true. Both use the same slide-up
        // transition.
        if (getContext() == null) {
            return;
        }
        if (!mPresenter.isPremium()) {
            startActivity(SubsPurchaseActivity.getStartIntent(getContext()));
        } else {
            startActivity(InAppPurchaseActivity.getStartIntent(getContext()));
        }
        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
        }
    }

    @Override
    public void onDestroyView() {
        // Dönüşte kaldığı yerden devam etmek için son görünen kartın konumunu kaydet.
        if (viewPager != null) {
            // Only view-bound state is torn down here. The users list, the shown ids and this
            // saved position stay in the session, so the next view takes the resume path in setUp.
            session.resumePosition = viewPager.getCurrentItem();
        }
        if (coinPurchaseLauncher != null) {
            coinPurchaseLauncher.release();
            coinPurchaseLauncher = null;
        }
        viewPager = null;
        adapter = null;
        loadingView = null;
        super.onDestroyView();
    }

    @Override
    public void onCloseReels() {
    }
}
