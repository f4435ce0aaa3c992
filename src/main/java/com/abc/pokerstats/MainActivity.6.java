package com.abc.pokerstats;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.BlendMode;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import unnamed.BaseActivity;
import unnamed.CardAnimationListener;
import unnamed.PokerCalculator;
import unnamed.RadioButtonsRunnable;

public class MainActivity extends BaseActivity {
    public Carta[] holeCards, fourthCards, fifthCards, flopCards;
    public ImageButton actionButton;
    public TextView statusText2, handResultText;
    public LayoutInflater inflater;
    public ConstraintLayout tableLayout;
    public Thread animThread;
    public PokerCalculator calculator;
    public boolean animating = true;

    public boolean close = true;
    public int currentStreet = 0;
    public String firstPlayerName;
    public Carta selectedCard;
    public final MainActivity activity = this;

    public Thread calcThread;
    public int backgroundColor, animDelay = 800, tableHeight, tableWidth;
    public AlertDialog cardDialog, cardSuitDialog, cardValueDialog;
    public boolean active = true;
    public int mode, activeSeat = 0;
    public int selectionStep = 0;
    public Toast toast = null;
    public int bestRank = 0;
    public String lastMessage = "";
    public boolean busy = false;
    public static boolean adFree;

    public int selectedValue = 0;
    public int outStage = 0;
    public View[] handViews;
    public View[] cardViews;
    /**
     * An evaluator result whose description is "0" when the hand is not found.
     */
    public class HandResult {
        public final String description;
        public final Carta[] cards;

        public HandResult(String description, Carta[] cards) {
            this.description = description;
            this.cards = cards;
        }
    }
    /**
     * One view's best hand. index is the hand type from evaluateView, and 0 means no hand.
     */
    public class Candidate {
        public final int index;
        public final String label;
        public final Carta[] cards;

        public Candidate(int index, String label, Carta[] cards) {
            this.index = index;
            this.label = label;
            this.cards = cards;
        }
    }
    /**
     * Finds the best hand for the first card view, tints its row in handViews and the table cards,
     * and shows the hand description.
     */
    public final void highlightBestHand(){
        countCards(cardViews[0]);
        outStage=0;
        // outStage is reset before this early return, so callers read 0 when no value is selected.
        if(selectedValue==0)return;
        clearBoard();

        Carta[] hole=getCardsForView(cardViews[0]);
        // Checks run from the strongest hand down and stop at the first match. A description of
        // "0" means "not found". outStage ends as 1 to 10, and its hand row is handViews[outStage
        // - 1].
        HandResult hr=findRoyalFlush(hole);
        String res=hr.description;
        if(!res.equals("0")){
            //No necesita agregar cartas
            outStage=1;
            // BlendMode only exists from API 29 (Q). Older devices get the same tint through
            // PorterDuff.Mode, and every tint call below follows this split.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)tintView(handViews[0], 0, 75, R.color.colorVerdeOscuro, BlendMode.DST_ATOP);
            else applyToView(handViews[0],0,75,R.color.colorVerdeOscuro, PorterDuff.Mode.DST_ATOP);
        }else{
            hr=findStraightFlush(hole);//0 si no se ecuentra. no se deben de necesitar cartas
            res=hr.description;
            if(!res.equals("0")){
                //No necesita agregar cartas
                outStage=2;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)tintView(handViews[1], 0, 75, R.color.colorVerdeOscuro, BlendMode.DST_ATOP);
                else applyToView(handViews[1],0,75,R.color.colorVerdeOscuro, PorterDuff.Mode.DST_ATOP);
            }else{
                // Here the count argument is selectedValue, where evaluateView passes the number
                // of cards it counted.
                hr=findFourOfAKind(hole,selectedValue);
                res=hr.description;
                if(!res.equals("0")){
                    outStage=3;
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)tintView(handViews[2], 0, 75, R.color.colorVerdeOscuro, BlendMode.DST_ATOP);
                    else applyToView(handViews[2],0,75,R.color.colorVerdeOscuro, PorterDuff.Mode.DST_ATOP);
                }else{
                    hr=evaluateTripleAndPair(hole);
                    res=hr.description;
                    if(!res.equals("0")){
                        //No necesita agregar cartas
                        outStage=4;
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)tintView(handViews[3], 0, 75, R.color.colorVerdeOscuro, BlendMode.DST_ATOP);
                        else applyToView(handViews[3],0,75,R.color.colorVerdeOscuro, PorterDuff.Mode.DST_ATOP);
                    }else{
                        hr=evaluateHand(hole);
                        res=hr.description;
                        if(!res.equals("0")){
                            //No necesita agregar cartas
                            outStage=5;
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)tintView(handViews[4], 0, 75, R.color.colorVerdeOscuro, BlendMode.DST_ATOP);
                            else applyToView(handViews[4],0,75,R.color.colorVerdeOscuro, PorterDuff.Mode.DST_ATOP);
                        }else{
                            hr=findStraight(hole,selectedValue);//0 si no se ecuentra. no se deben de necesitar cartas
                            res=hr.description;
                            if(!res.equals("0")){
                                //No necesita agregar cartas
                                outStage=6;
                                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)tintView(handViews[5], 0, 75, R.color.colorVerdeOscuro, BlendMode.DST_ATOP);
                                else applyToView(handViews[5],0,75,R.color.colorVerdeOscuro, PorterDuff.Mode.DST_ATOP);
                            }else{
                                hr=findThreeOfAKind(hole,selectedValue);
                                res=hr.description;
                                if(!res.equals("0")){
                                    //Si necesita agregar cartas.
                                    outStage=7;
                                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)tintView(handViews[6], 0, 75, R.color.colorVerdeOscuro, BlendMode.DST_ATOP);
                                    else applyToView(handViews[6],0,75,R.color.colorVerdeOscuro, PorterDuff.Mode.DST_ATOP);
                                }else{
                                    hr=bestHand(hole,selectedValue);
                                    res=hr.description;
                                    if(!res.equals("0")){
                                        //Si necesita agregar cartas.
                                        outStage=8;
                                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)tintView(handViews[7], 0, 75, R.color.colorVerdeOscuro, BlendMode.DST_ATOP);
                                        else applyToView(handViews[7],0,75,R.color.colorVerdeOscuro, PorterDuff.Mode.DST_ATOP);
                                    }else{
                                        hr=evaluatePair(hole,selectedValue);
                                        res=hr.description;
                                        if(!res.equals("0")){
                                            //Si necesita agregar cartas.
                                            outStage=9;
                                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)tintView(handViews[8], 0, 75, R.color.colorVerdeOscuro, BlendMode.DST_ATOP);
                                            else applyToView(handViews[8],0,75,R.color.colorVerdeOscuro, PorterDuff.Mode.DST_ATOP);
                                        }else{
                                            hr=pickHighCards(hole);
                                            // The high-card result counts only when its first card
                                            // has both a rank and a suit. Otherwise outStage stays
                                            // 0, no tint branch below runs, and res keeps the last
                                            // "0" description.
                                            if(hr.cards[0].rank!='\0'&&hr.cards[0].suit!='\0'){
                                                res=hr.description;
                                                outStage=10;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        int stage = outStage;
        Carta[] cardsToShow = hr.cards;
        // Stages 1, 2, 4, 5 and 6 are complete five-card hands, so every returned card and every
        // slot in holeCards gets the light green tint and nothing is marked yellow.
        if (stage == 1 || stage == 2 || stage == 4 || stage == 5 || stage == 6) {
            showToast(res);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                tintViewsBlend(cardsToShow, 0, 25, R.color.colorVerdeClaro, BlendMode.SRC_ATOP);
                tintViewsBlend(holeCards, 0, 25, R.color.colorVerdeClaro, BlendMode.SRC_ATOP);
            }else{
                tintViews(cardsToShow,0,25,R.color.colorVerdeClaro, PorterDuff.Mode.SRC_ATOP);
                tintViews(holeCards,0,25,R.color.colorVerdeClaro, PorterDuff.Mode.SRC_ATOP);
            }
        } else if (stage == 3 || stage == 8) {
            showToast(res);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // For four of a kind (3) and two pair (8), the first four slots hold the scoring
                // cards and get green. The slots from index 4 on get yellow.
                tintViewsBlend(Arrays.copyOfRange(cardsToShow, 0, 4), 0, 25, R.color.colorVerdeClaro, BlendMode.SRC_ATOP);
                tintViewsBlend(Arrays.copyOfRange(holeCards, 0, 4), 0, 25, R.color.colorVerdeClaro, BlendMode.SRC_ATOP);
                tintViewsBlend(Arrays.copyOfRange(holeCards, 4, holeCards.length+1), 0, 25, R.color.colorAmarillo, BlendMode.SRC_ATOP);
            }else{
                tintViews(Arrays.copyOfRange(cardsToShow,0,4),0,25,R.color.colorVerdeClaro, PorterDuff.Mode.SRC_ATOP);
                tintViews(Arrays.copyOfRange(holeCards,0,4),0,25,R.color.colorVerdeClaro, PorterDuff.Mode.SRC_ATOP);
                tintViews(Arrays.copyOfRange(holeCards,4,holeCards.length+1),0,25,R.color.colorAmarillo, PorterDuff.Mode.SRC_ATOP);
            }
        } else if (stage == 7) {
            showToast(res);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // For three of a kind only the first three slots score. The slots from index 3 on
                // get yellow.
                tintViewsBlend(Arrays.copyOfRange(cardsToShow, 0, 3), 0, 25, R.color.colorVerdeClaro, BlendMode.SRC_ATOP);
                tintViewsBlend(Arrays.copyOfRange(holeCards, 0, 3), 0, 25, R.color.colorVerdeClaro, BlendMode.SRC_ATOP);
                tintViewsBlend(Arrays.copyOfRange(holeCards, 3, holeCards.length+1), 0, 25, R.color.colorAmarillo, BlendMode.SRC_ATOP);
            }else{
                tintViews(Arrays.copyOfRange(cardsToShow,0,3),0,25,R.color.colorVerdeClaro, PorterDuff.Mode.SRC_ATOP);
                tintViews(Arrays.copyOfRange(holeCards,0,3),0,25,R.color.colorVerdeClaro, PorterDuff.Mode.SRC_ATOP);
                tintViews(Arrays.copyOfRange(holeCards,3,holeCards.length+1),0,25,R.color.colorAmarillo, PorterDuff.Mode.SRC_ATOP);
            }
        } else if (stage == 9) {
            showToast(res);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // For a pair only the first two slots score. The slots from index 2 on get yellow.
                tintViewsBlend(Arrays.copyOfRange(cardsToShow, 0, 2), 0, 25, R.color.colorVerdeClaro, BlendMode.SRC_ATOP);
                tintViewsBlend(Arrays.copyOfRange(holeCards, 0, 2), 0, 25, R.color.colorVerdeClaro, BlendMode.SRC_ATOP);
                tintViewsBlend(Arrays.copyOfRange(holeCards, 2, holeCards.length+1), 0, 25, R.color.colorAmarillo, BlendMode.SRC_ATOP);
            }else{
                tintViews(Arrays.copyOfRange(cardsToShow,0,2),0,25,R.color.colorVerdeClaro, PorterDuff.Mode.SRC_ATOP);
                tintViews(Arrays.copyOfRange(holeCards,0,2),0,25,R.color.colorVerdeClaro, PorterDuff.Mode.SRC_ATOP);
                tintViews(Arrays.copyOfRange(holeCards, 2, holeCards.length+1),0,25,R.color.colorAmarillo, PorterDuff.Mode.SRC_ATOP);
            }
        } else if (stage == 10) {
            // A high-card result gets no toast and only the first slot tinted.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                tintView(holeCards[0], 0, 25, R.color.colorAmarillo, BlendMode.SRC_ATOP);
            }else{
                applyToView(holeCards[0],0,25,R.color.colorAmarillo,PorterDuff.Mode.SRC_ATOP);
            }
        }
        // Copies the chosen hand into holeCards slot by slot, so cardsToShow must not be longer
        // than holeCards. A null slot leaves that table card unchanged and tints it yellow
        // instead.
        for (int i = 0; i < cardsToShow.length; i++) {
            if (cardsToShow[i] != null) {
                holeCards[i].setCard(cardsToShow[i].rank, cardsToShow[i].suit);
                holeCards[i].setVisibility(View.VISIBLE);
            } else {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    tintView(holeCards[i], 0, 25, R.color.colorAmarillo, BlendMode.SRC_ATOP);
                }else{
                    applyToView(holeCards[i],0,25,R.color.colorAmarillo, PorterDuff.Mode.SRC_ATOP);
                }
            }
        }

        handResultText.setText(res);
    }

    /**
     * Ranks the cards of one view and returns the hand type (0 to 10), its description and its
     * cards, using the same strongest-first order as highlightBestHand.
     */
    public final Candidate evaluateView(View cardsView){
        int n = countCards(cardsView);
        // An empty view returns index 0 with a null label and null cards. Callers must check the
        // index before using either.
        if (n == 0) return new Candidate(0, null, null);

        Carta[] cards = getCardsForView(cardsView);

        HandResult hr;
        int type = 0; // 1=royal, 2=straight flush, 3=four of a kind,4=triple & Pair 5=flush 6=straight, 7=3 kind,8=two pair, 9=par, 10=highcard

        hr = findRoyalFlush(cards);
        String res = hr.description;
        if (!res.equals("0")) type = 1;
        else {
            hr = findStraightFlush(cards);
            res = hr.description;
            if (!res.equals("0")) type = 2;
            else {
                hr = findFourOfAKind(cards, n);
                res = hr.description;
                if (!res.equals("0")) type = 3;
                else {
                    hr = evaluateTripleAndPair(cards);
                    res = hr.description;
                    if (!res.equals("0")) type = 4;
                    else {
                        hr = evaluateHand(cards); // flush detection
                        res = hr.description;
                        if (!res.equals("0")) type = 5;
                        else {
                            hr = findStraight(cards, n);
                            res = hr.description;
                            if (!res.equals("0")) type = 6;
                            else {
                                hr = findThreeOfAKind(cards, n);
                                res = hr.description;
                                if (!res.equals("0")) type = 7;
                                else {
                                    hr = bestHand(cards, n);
                                    res = hr.description;
                                    if (!res.equals("0")) type = 8;
                                    else {
                                        hr = evaluatePair(cards, n);
                                        res = hr.description;
                                        if (!res.equals("0")) type = 9;
                                        else {
                                            hr = pickHighCards(cards);
                                            if (hr.cards[0].rank != '\0' && hr.cards[0].suit != '\0') {
                                                type = 10;
                                                res = hr.description;
                                            } else {
                                                // no hand
                                                type = 0;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Copia defensiva de las cartas devueltas por hr
        Carta[] returned = hr.cards;
        // arraycopy copies only the references, so the Carta objects are still shared with hr.
        Carta[] copy = new Carta[returned.length];
        System.arraycopy(returned, 0, copy, 0, returned.length);

        return new Candidate(type, res, copy);
    }
    public final void setAdFree(boolean val){
        // adFree is static, so the setting is shared by every instance of this activity.
        adFree=val;
        if(val){
            actionButton.setVisibility(View.GONE);
        }else{
            actionButton.setVisibility(View.VISIBLE);
            requestAds(false);
        }
    }
    public final void highlightSelectedView() {
        // A negative seat means none is active. Nothing changes, and animating keeps its current
        // value.
        if (activeSeat < 0) return;
        animating = false;

        // Muestra "Calculando" durante una tarea larga; si no, actualiza el texto
        if (busy && active) {
            statusText2.setText(R.string.Calculando);
        } else {
            updateInstructionText();
        }

        // Resetea tintas previas y aplica gris a la vista activa
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // All views are reset before the active one is painted grey. In the reverse order the
            // reset would wipe out the grey.
            tintViewsBlend(cardViews, 0, 100, 0, BlendMode.SRC_ATOP);
            // activeSeat must also be below cardViews.length.
            tintView(cardViews[activeSeat], 0, 75, R.color.colorGris, BlendMode.SRC_ATOP);
        } else {
            tintViews(cardViews, 0, 100, 0, PorterDuff.Mode.SRC_ATOP);
            applyToView(cardViews[activeSeat], 0, 75, R.color.colorGris, PorterDuff.Mode.SRC_ATOP);
        }
    }
    public final void animateTableCards() {
        // remove previous
        if (flopCards != null) {
            for (Carta c : flopCards) tableLayout.removeView(c);
        }

        // The card width is a ninth of the table width, using integer division. For example, a
        // tableWidth of 900 gives 100 and a tableWidth of 905 also gives 100.
        final int startX = 5 * tableWidth / 45;
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(startX, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.horizontalBias = 0.252f;
        lp.verticalBias = 0.39f;

        final View.OnClickListener tapListener = new CardTapListener(this);

        flopCards = new Carta[5];
        List<AnimatorSet> setList = new ArrayList<>(flopCards.length);

        for (int i = 0; i < 5; i++) {
            flopCards[i] = new Carta(getApplicationContext(), "cartaMesa");
            flopCards[i].setTag("carta" + i + "mesa");
            flopCards[i].setOnClickListener(tapListener);
            flopCards[i].setAdjustViewBounds(true);
            // Cards start at scale 0 and stay invisible until the animation scales them to 1.
            flopCards[i].setScaleX(0f);
            flopCards[i].setScaleY(0f);
            // The pivot sits 2.5 card widths in and 35% down the table, so with a 100 px card each
            // card grows from x = 250.
            flopCards[i].setPivotX((startX) * 5 / 2f);
            flopCards[i].setPivotY(tableHeight * .35f);

            ObjectAnimator ax = ObjectAnimator.ofFloat(flopCards[i], "scaleX", 0f, 1f);
            ObjectAnimator ay = ObjectAnimator.ofFloat(flopCards[i], "scaleY", 0f, 1f);

            AnimatorSet pair = new AnimatorSet();
            pair.playTogether(ax, ay);
            setList.add(pair);

            pair.addListener(new CardAnimationListener(this, i, startX));

            // All five cards are added with the same LayoutParams object and the same centred
            // biases.
            tableLayout.addView(flopCards[i], lp);
        }

        // Ejecutar todas las animaciones en paralelo
        AnimatorSet mainSet = new AnimatorSet();
        AnimatorSet[] arr = new AnimatorSet[setList.size()];
        mainSet.playTogether(setList.toArray(arr));
        mainSet.setDuration(700L);
        // All five scale-ups run together for 700 ms, after waiting animDelay ms (800 by default).
        mainSet.setStartDelay(animDelay);
        mainSet.start();
    }
    public final RadioButton[] createRadioButtons(final RadioGroup group, final Drawable[] viewsDrawables, final int nextId, final int checked) {
        final RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);

        RadioButton[] buttons = new RadioButton[viewsDrawables.length];
        // Arrays.fill stores the same RadioButton reference in every slot.
        Arrays.fill(buttons, new RadioButton(activity));

        // post runs the runnable later on the UI thread, so anything it does to buttons happens
        // after this method has returned.
        group.post(new RadioButtonsRunnable(this,group,viewsDrawables,checked,nextId,lp,buttons));

        return buttons;
    }
}
