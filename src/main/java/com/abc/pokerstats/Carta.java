/*
 * Shows one playing card as an image view, where the rank and suit characters pick a PNG asset
 * that is loaded into a rounded drawable. The drawable's corner radius is set later by a posted
 * CartaSizeUpdater, once the view has a size. Each constructor and setCard end by calling
 * cargarImagen, and a rank of '\0' selects a card-back image instead of a face. The static helpers
 * convert between rank and suit characters and the numbers 1–13 and indexes 0–3, returning 0, -1
 * or '\0' for anything unknown.
 */
package com.abc.pokerstats;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

import unnamed.AppResources;
import unnamed.DefaultRoundedDrawable;
import unnamed.RoundedDrawableFactory;

public class Carta extends ImageView {
    public String tipo;
    public char rank, suit;
    public final AssetManager assets;

    /**
     * Chooses the asset by two tests. The tipo "cartaMesa" uses the selected table deck folder and
     * the horizontal back files, and any other tipo, null included, uses the vertical ones. A face
     * file is named rank followed by suit, so 'A' and 'P' give "AP.png".
     */
    public final void cargarImagen() {
        try {
            DefaultRoundedDrawable img;
            if (tipo != null && tipo.equals("cartaMesa")) {
                if (rank == '\0') img = RoundedDrawableFactory.create(getResources(), assets.open(AppResources.cardBackFiles[AppResources.cardBackIndex]));
                else
                    img = RoundedDrawableFactory.create(getResources(), assets.open(AppResources.deckFolders[AppResources.tableDeckIndex] + File.separator + rank + suit + ".png"));
            } else {
                if (rank == '\0') img = RoundedDrawableFactory.create(getResources(), assets.open(AppResources.cardBackVerticalFiles[AppResources.cardBackIndex]));
                else img = RoundedDrawableFactory.create(getResources(), assets.open("cartas/verticales" + File.separator + rank + suit + ".png"));
            }

            // Posted rather than run now, because width and height are still 0 before layout and
            // the radius is derived from them.
            post(new CartaSizeUpdater(this, img));
            setImageDrawable(img);
        } catch (IOException e) {
            // A missing asset leaves the view empty instead of showing the previous card.
            setImageDrawable(null);
        }
    }

    /**
     * Gives the same mapping as rankToNumber, applied to this card's own rank.
     */
    public final int getRank() {
        return switch (rank) {
            case 'A' -> 1;
            case 'K' -> 13;
            case 'Q' -> 12;
            case 'J' -> 11;
            case 'D' -> 10;
            case '2' -> 2;
            case '3' -> 3;
            case '4' -> 4;
            case '5' -> 5;
            case '6' -> 6;
            case '7' -> 7;
            case '8' -> 8;
            case '9' -> 9;
            default -> 0;
        };
    }

    public final int getSuitIndex() {
        return switch (suit) {
            case 'P' -> 0;
            case 'C' -> 1;
            case 'T' -> 2;
            case 'D' -> 3;
            default -> -1;
        };
    }

    /**
     * Updates the fields only when both characters are non-zero, so setCard('\0','P') keeps the
     * previous card, but the image is reloaded either way.
     */
    public final void setCard(char rank, char suit) {
        if (rank != '\0' && suit != '\0') {
            this.rank = rank;
            this.suit = suit;
        }
        cargarImagen();
    }

    /**
     * Only this constructor sets tipo; the others leave it null, which selects the vertical
     * images.
     */
    public Carta(Context context, String tipo) {
        super(context);
        assets = context.getAssets();
        this.tipo = tipo;

        // rank is still '\0' here, so the first image shown is a card back.
        cargarImagen();
    }

    public Carta(Context context) {
        super(context);
        assets = context.getAssets();

        cargarImagen();
    }

    public Carta(Context context, AttributeSet atributos) {
        super(context, atributos);
        assets = context.getAssets();

        cargarImagen();
    }

    public static int rankToNumber(char rank) {
        return switch (rank) {
            case 'A' -> 1;
            case 'K' -> 13;
            case 'Q' -> 12;
            case 'J' -> 11;
            case 'D' -> 10;
            case '2' -> 2;
            case '3' -> 3;
            case '4' -> 4;
            case '5' -> 5;
            case '6' -> 6;
            case '7' -> 7;
            case '8' -> 8;
            case '9' -> 9;
            default -> 0;
        };
    }

    /**
     * Inverse of rankToNumber. Numbers outside 1–13 give '\0', which cargarImagen treats as a card
     * back.
     */
    public static char rankFromNumber(int i) {
        return switch (i) {
            case 1 -> 'A';
            case 13 -> 'K';
            case 12 -> 'Q';
            case 11 -> 'J';
            case 10 -> 'D';
            case 2 -> '2';
            case 3 -> '3';
            case 4 -> '4';
            case 5 -> '5';
            case 6 -> '6';
            case 7 -> '7';
            case 8 -> '8';
            case 9 -> '9';
            default -> '\0';
        };
    }

    public static int suitToIndex(char suit) {
        return switch (suit) {
            case 'P' -> 0;
            case 'C' -> 1;
            case 'T' -> 2;
            case 'D' -> 3;
            default -> -1;
        };
    }

    public static char suitFromIndex(int i) {
        return switch (i) {
            case 0 -> 'P';
            case 1 -> 'C';
            case 2 -> 'T';
            case 3 -> 'D';
            default -> '\0';
        };
    }
}
