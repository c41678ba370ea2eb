/*
 * Starts the popup video player service. Each constructor builds one Intent, fills in its extras
 * and calls startService, and the object keeps no state afterwards. The target is
 * PlayerPopupService, or PlayerPopupService_16 when utls.getHardware returns true. The EXTRA_BB
 * string tells the service which kind of start this is (URL playback, live stream, playlist or a
 * list of YoutubeItems), and which other extras are present depends on that tag.
 */
package com.Prinevik.viral;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.Prinevik.playervxm.YoutubeItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PopPlayerManegar {

    /**
     * Tagged "urlex". Unlike the "url" constructor below, it also passes the MIME string under
     * EXTRA_MIme; the path goes under EXTRA_PLAYLIST, the title under EXTRA_SHUFFLE and prog as an
     * int under EXTRA_prog.
     */
    public PopPlayerManegar(Context ctx, String Path, String tit,int prog,String MIM) {
        Intent i = new Intent(ctx, PlayerPopupService.class);

        // The Intent is replaced before any extras are added, so switching the target service
        // loses nothing.
        if (utls.getHardware(ctx)) {
            i = new Intent(ctx, PlayerPopupService_16.class);
        }

        i.putExtra("EXTRA_PLAYLIST", Path);
        i.putExtra("EXTRA_SHUFFLE", tit);
        i.putExtra("EXTRA_BB", "urlex");
        i.putExtra("EXTRA_MIme", MIM);
        i.putExtra("EXTRA_prog", prog);
        ctx.startService(i);
    }
    public PopPlayerManegar(Context ctx, String Path, String tit,int prog) {
        Intent i = new Intent(ctx, PlayerPopupService.class);

        if (utls.getHardware(ctx)) {
            i = new Intent(ctx, PlayerPopupService_16.class);
        }

        i.putExtra("EXTRA_PLAYLIST", Path);
        i.putExtra("EXTRA_SHUFFLE", tit);
        i.putExtra("EXTRA_BB", "url");
        i.putExtra("EXTRA_prog", prog);
        ctx.startService(i);
    }
    /**
     * Tagged "liveex" and carries only the video id under EXTRA_PLAYLIST.
     */
    public PopPlayerManegar(Context ctx, String idvedio, String type) {
        Intent i = new Intent(ctx, PlayerPopupService.class);

        if (utls.getHardware(ctx)) {
            i = new Intent(ctx, PlayerPopupService_16.class);
        }

        i.putExtra("EXTRA_PLAYLIST", idvedio);
        i.putExtra("EXTRA_BB", "liveex");
        ctx.startService(i);
    }
    /**
     * Tagged "live" with the video id, the resolution string under EXTRA_res and the int h under
     * EXTRA_higt.
     */
    public PopPlayerManegar(Context ctx, String idvedio, String res,int h,int typ) {
        Intent i = new Intent(ctx, PlayerPopupService.class);

        if (utls.getHardware(ctx)) {
            i = new Intent(ctx, PlayerPopupService_16.class);
        }

        i.putExtra("EXTRA_PLAYLIST", idvedio);
        i.putExtra("EXTRA_res", res);
        i.putExtra("EXTRA_higt", h);
        i.putExtra("EXTRA_BB", "live");
        ctx.startService(i);
    }

    /**
     * Tagged "urlr". It sends the current item as urlv, the whole item list as urls, the playback
     * values Moder, ratio and time, and the hide flag.
     */
    public PopPlayerManegar(Context ctx, List<YoutubeItem> urls, YoutubeItem urlv, int time, int Moder, double ratio, boolean hide) {
        Intent i = new Intent(ctx, PlayerPopupService.class);
        if (utls.getHardware(ctx)) {
            i = new Intent(ctx, PlayerPopupService_16.class);
        }
        i.putExtra("EXTRA_BB", "urlr");
        // The cast only satisfies putExtra. The actual List class must be Serializable, or a
        // ClassCastException is thrown here.
        i.putExtra("urlv", urlv);
        i.putExtra("urls", (Serializable) urls);
        i.putExtra("hide",  hide);
        i.putExtra("Moder", Moder);
        i.putExtra("ratio", ratio);
        i.putExtra("time", time);

        ctx.startService(i);

    }
    /**
     * Tagged "urlur" and carries the same extras as "urlr" except hide.
     */
    public PopPlayerManegar(Context ctx, List<YoutubeItem> urls, YoutubeItem urlv, int time, int Moder, double ratio, Uri url) {
        Intent i = new Intent(ctx, PlayerPopupService.class);
        if (utls.getHardware(ctx)) {
            i = new Intent(ctx, PlayerPopupService_16.class);
        }
        i.putExtra("EXTRA_BB", "urlur");
        i.putExtra("urlv", urlv);
        i.putExtra("urls", (Serializable) urls);
        i.putExtra("Moder", Moder);
        i.putExtra("ratio", ratio);
        i.putExtra("time", time);

        ctx.startService(i);

    }
    /**
     * Tagged "Playlistr". Besides the item extras, it adds the playlist id as idpl, the acc
     * string, the start position pos and the list of maps as Array, which goes in as a
     * Serializable because ArrayList and HashMap both are.
     */
    public PopPlayerManegar(Context ctx, String idplaylist, String acc, int pos, ArrayList<HashMap<String, String>> array, List<YoutubeItem> urls, YoutubeItem urlv, int time, int Moder, double ratio, Uri url) {
        Intent i = new Intent(ctx, PlayerPopupService.class);
        if (utls.getHardware(ctx)) {
            i = new Intent(ctx, PlayerPopupService_16.class);
        }
        i.putExtra("EXTRA_BB", "Playlistr");
        i.putExtra("urlv", urlv);
        i.putExtra("urls", (Serializable) urls);
        i.putExtra("Array", array);
        i.putExtra("acc", acc);
        i.putExtra("idpl", idplaylist);
        i.putExtra("Moder", Moder);
        i.putExtra("ratio", ratio);
        i.putExtra("time", time);
        i.putExtra("pos", pos);

        ctx.startService(i);

    }
    /**
     * Puts the same extras as the constructor above but is tagged "Playlistrr".
     */
    public PopPlayerManegar(Context ctx, String idplaylist, String acc, int pos, ArrayList<HashMap<String, String>> array, List<YoutubeItem> urls, YoutubeItem urlv, int time, int Moder, double ratio) {
        Intent i = new Intent(ctx, PlayerPopupService.class);
        if (utls.getHardware(ctx)) {
            i = new Intent(ctx, PlayerPopupService_16.class);
        }
        i.putExtra("EXTRA_BB", "Playlistrr");
        i.putExtra("urlv", urlv);
        i.putExtra("urls", (Serializable) urls);
        i.putExtra("Array", array);
        i.putExtra("acc", acc);
        i.putExtra("idpl", idplaylist);
        i.putExtra("Moder", Moder);
        i.putExtra("ratio", ratio);
        i.putExtra("time", time);
        i.putExtra("pos", pos);

        ctx.startService(i);

    }

    /**
     * Tagged "Playlist". It passes the playlist id under EXTRA_PLAYLIST along with the resolution,
     * height, acc string and built flag, and no item list.
     */
    public PopPlayerManegar(Context ctx, String idplay, String acc, String res, int h, boolean built) {
        Intent i = new Intent(ctx, PlayerPopupService.class);

        if (utls.getHardware(ctx)) {
            i = new Intent(ctx, PlayerPopupService_16.class);
        }

        i.putExtra("EXTRA_PLAYLIST", idplay);
        i.putExtra("EXTRA_res", res);
        i.putExtra("EXTRA_higt", h);
        i.putExtra("EXTRA_BB", "Playlist");
        i.putExtra("built", built);
        i.putExtra("acc", acc);
        ctx.startService(i);
    }
}
