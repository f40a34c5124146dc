/*
 * Listens to a Firestore match document and, on each snapshot whose document exists, maps it to a
 * LiveMatchModel, stores that on the host fragment and rewrites the fragment's views from it. The
 * steps run in a fixed order: match name, commentary with per-character animated spans,
 * last-six-balls text, then a Test or non-Test score layout, then the batsman, bowler and market
 * fields, and last a pass over the session list that picks one open session to show. The host's
 * matchModel field is the shared state. It is replaced before any view is touched, and later steps
 * read only through it. The non-Test branch edits it by starring a batsman name before those names
 * reach the views. Any non-null snapshot ends by making the live layout visible.
 */
package app.liveline.ui.match;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.Primitives;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import com.telnetec.liveline.R;
import com.telnetec.liveline.models.LiveMatchModel;
import com.telnetec.liveline.models.SessionsModel;

import net.frakbot.jumpingbeans.JumpingBeansSpan;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Listener that refreshes the views of {@link LiveMatchFragment} whenever
 * new live match data is received.
 *
 * @see LiveMatchFragment
 */

public class LiveMatchUpdater implements EventListener<DocumentSnapshot> {

    /**
     * Fragment whose public view fields, rootView and matchModel this listener reads and writes;
     * every update in onEvent goes through this reference.
     */
    public final LiveMatchFragment host;

    /**
     * Keeps the fragment reference. The fragment's views and rootView must already be bound before
     * the first event arrives, because onEvent dereferences them without checks.
     */
    public LiveMatchUpdater(LiveMatchFragment host) {

        this.host = host;

    }

    /**
     * Does nothing for a null snapshot. For a snapshot whose document is missing it only logs,
     * then still shows the live layout using whatever model an earlier event stored on the host.
     */
    @Override
    public void onEvent(DocumentSnapshot snapshot, FirebaseFirestoreException databaseError) {

        if(snapshot != null) {

            if(snapshot.exists()) {

                // toObject builds a new LiveMatchModel on each event, so edits made to it below
                // (such as the batsman star) never carry over into the next event.
                LiveMatchModel liveMatchModel = snapshot.toObject(LiveMatchModel.class);

                // Stored on the host first so every later step, and the fragment itself, sees the
                // same model.
                host.matchModel = liveMatchModel;

                // With T1 "IND" and T2 "AUS" the title reads "IND vs AUS".
                host.matchName.setText(host.matchModel.getT1() + " vs " + host.matchModel.getT2());

                if(!(host.matchModel.getLiveCommentary().isEmpty())) {

                    // The commentary is set, then read back and given a normalised trailing
                    // ellipsis before the animated copy replaces it.
                    host.liveCommentary.setText(host.matchModel.getLiveCommentary());

                    TextView tv = host.liveCommentary;

                    CharSequence text;
                    if (!TextUtils.isEmpty(tv.getText())) {
                        text = tv.getText();
                    } else {
                        text = "";
                    }

                    // A single trailing "…" character is removed so it can be replaced by three
                    // plain dots. Example: "Rain delay…" becomes "Rain delay".
                    if(text.length() > 0) {
                        if(TextUtils.equals(text.subSequence(text.length() - 1, text.length()), "…")) {
                            text = text.subSequence(0, text.length() - 1);
                        }
                    }

                    // Appends "..." unless the text already ends with three dots. Examples: "Rain
                    // delay" becomes "Rain delay...", "Waiting..." is left alone, and "OK" is
                    // shorter than three characters so it becomes "OK...".
                    if(text.length() < 3 || !TextUtils.equals(text.subSequence(text.length() - 3, text.length()), "...")) {
                        text = new SpannableStringBuilder(text).append("...");
                    }

                    tv.setText(text);

                    int start = text.length();
                    int end = text.length();
                    // Read from the view after the dotted text was set, so length counts every
                    // character of the commentary plus its dots. Every character, not only the
                    // dots, gets a span below.
                    int length = host.liveCommentary.getText().toString().length();
                    // Timing settings handed to each span: a 1000 ms duration split into 3
                    // intervals per character, with a 0.65 ease value.
                    int duration = 1000;
                    int intervals = 3;
                    float ease = 0.65F;

                    // These checks guard the span range 0..length against the view's current text
                    // before any span is built.
                    CharSequence text1 = tv.getText();
                    if (text1 == null) {
                        throw new NullPointerException("The textView text must not be null");
                    } else if (length < 0) {
                        throw new IllegalArgumentException("The start position must be smaller than the end position");
                    } else if (length > text1.length()) {
                        throw new IndexOutOfBoundsException("The end position must be smaller than the text length");
                    } else {
                        SpannableStringBuilder text2 = new SpannableStringBuilder(text1);
                        // Integer division. With length 10 this gives 1000 / (10 * 3) = 33. length
                        // is at least 3 here because the text always ends in "...", so the divisor
                        // cannot be zero.
                        int intervalSize = duration / (length * intervals);
                        JumpingBeansSpan[] spans = new JumpingBeansSpan[length];

                        // one animated span per character of the commentary
                        for(int i = 0; i < length; ++i) {
                            // Each span gets the shared duration, intervalSize and ease values
                            // plus its own character index i, which is what separates one
                            // character's span from its neighbours.
                            JumpingBeansSpan span = new JumpingBeansSpan(tv, duration, i, intervalSize, ease);
                            // Each span covers exactly its one character and does not grow when
                            // text is inserted at its edges.
                            text2.setSpan(span, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spans[i] = span;
                        }

                        // The spanned copy replaces the plain text in the view so the spans take
                        // effect.
                        tv.setText(text2);
                    }
                }

                String lstBall = host.matchModel.getLst6Bl();

                // Skips the 13-character marker plus one more character. Example: "Last 6 balls: 1
                // 4 0 W" shows "1 4 0 W", and the marker alone shows nothing. Without the marker
                // the view is cleared.
                if(lstBall.contains("Last 6 balls:")) {
                    host.lastSixBalls.setText(lstBall.substring(Math.min(lstBall.length(), lstBall.indexOf("Last 6 balls:") + 14)));
                } else {
                    host.lastSixBalls.setText("");
                }

                // The match type decides which score layout is shown. The comparison ignores case,
                // so "test" and "TEST" also take the Test branch.
                String type = host.matchModel.getMatchType();

                if(type.equalsIgnoreCase("Test")) {

                    // Test matches hide the non-Test layout, show the Test layout and show the
                    // draw market. A null draw back or lay value is shown as an empty string.
                    host.rootView.findViewById(R.id.non_test_layoutLL).setVisibility(View.GONE);

                    host.rootView.findViewById(R.id.test_layoutLL).setVisibility(View.VISIBLE);

                    host.drawMarketText.setText("The Draw");

                    host.drawBack.setText(host.matchModel.getDrawBack() == null ? "" : host.matchModel.getDrawBack());

                    host.drawLay.setText(host.matchModel.getDrawLay() == null ? "" : host.matchModel.getDrawLay());

                    host.drawMarketLayout.setVisibility(View.VISIBLE);

                    // The batting side is found by comparing T1 with OnBt, ignoring case. Any
                    // other OnBt value, including T2 or a name that matches neither team, takes
                    // the else branch, which treats T2 as batting.
                    if(host.matchModel.getT1().equalsIgnoreCase(host.matchModel.getOnBt())) {

                        host.onBatting.setText(host.matchModel.getT1s());

                        host.onNonBatting.setText(host.matchModel.getT2s());

                        // The value "0" in either of the batting team's innings means it is still
                        // in its first innings. In that case its first-innings score is shown and
                        // the other-innings row is made INVISIBLE, which keeps its space. Example:
                        // first "250/10" and second "45/2" shows "45/2" as II Innings and "250/10"
                        // as I Innings.
                        if(host.matchModel.getT11stInning().equalsIgnoreCase("0")
                                || host.matchModel.getT12ndInning().equalsIgnoreCase("0")) {

                            host.battingOtherInningLayout.setVisibility(View.INVISIBLE);

                            host.currentRunsAndWickets.setText(host.matchModel.getT11stInning());

                            host.currentInning.setText("I Innings");

                        } else {

                            host.battingOtherInningLayout.setVisibility(View.VISIBLE);

                            host.currentRunsAndWickets.setText(host.matchModel.getT12ndInning());

                            host.currentOtherScoreWickets.setText(host.matchModel.getT11stInning());

                            host.currentInning.setText("II Innings");

                            host.currentOtherInnings.setText("I Innings");


                        }

                        // Each innings row of the non-batting team is removed with GONE when its
                        // score is "0"; otherwise it is shown with the score and its label.
                        if(host.matchModel.getT21stInning().equalsIgnoreCase("0")) {

                            host.nonBattingFirstInningLayout.setVisibility(View.GONE);

                        } else {

                            host.nonBattingFirstInningLayout.setVisibility(View.VISIBLE);

                            host.nonBattingFirstScoreWickets.setText(host.matchModel.getT21stInning());

                            host.currentNonBattingFirstInnings.setText("I Innings");

                        }

                        if(host.matchModel.getT22ndInning().equalsIgnoreCase("0")) {

                            host.nonBattingSecondInningLayout.setVisibility(View.GONE);

                        } else {

                            host.nonBattingSecondInningLayout.setVisibility(View.VISIBLE);

                            host.nonBattingSecondInningsScore.setText(host.matchModel.getT22ndInning());

                            host.currentNonBattingSecondInnings.setText("II Innings");

                        }

                    } else {

                        // Mirror of the branch above with the team roles swapped: T2 is the
                        // batting side and T1 fills the non-batting rows.
                        host.onBatting.setText(host.matchModel.getT2s());

                        host.onNonBatting.setText(host.matchModel.getT1s());

                        if(host.matchModel.getT21stInning().equalsIgnoreCase("0")
                        || host.matchModel.getT22ndInning().equalsIgnoreCase("0")) {

                            host.battingOtherInningLayout.setVisibility(View.INVISIBLE);

                            host.currentRunsAndWickets.setText(host.matchModel.getT21stInning());

                            host.currentInning.setText("I Innings");

                        } else {

                            host.battingOtherInningLayout.setVisibility(View.VISIBLE);

                            host.currentRunsAndWickets.setText(host.matchModel.getT22ndInning());

                            host.currentOtherScoreWickets.setText(host.matchModel.getT21stInning());

                            host.currentInning.setText("II Innings");

                            host.currentOtherInnings.setText("I Innings");


                        }

                        if(host.matchModel.getT11stInning().equalsIgnoreCase("0")) {

                            host.nonBattingFirstInningLayout.setVisibility(View.GONE);

                        } else {

                            host.nonBattingFirstInningLayout.setVisibility(View.VISIBLE);

                            host.nonBattingFirstScoreWickets.setText(host.matchModel.getT11stInning());

                            host.currentNonBattingFirstInnings.setText("I Innings");

                        }

                        if(host.matchModel.getT12ndInning().equalsIgnoreCase("0")) {

                            host.nonBattingSecondInningLayout.setVisibility(View.GONE);

                        } else {

                            host.nonBattingSecondInningLayout.setVisibility(View.VISIBLE);

                            host.nonBattingSecondInningsScore.setText(host.matchModel.getT12ndInning());

                            host.currentNonBattingSecondInnings.setText("II Innings");
                        }

                    }

                } else {

                    // Non-Test matches hide the draw market and the Test layout and show the
                    // non-Test layout.
                    host.drawMarketLayout.setVisibility(View.GONE);

                    host.rootView.findViewById(R.id.non_test_layoutLL).setVisibility(View.VISIBLE);

                    host.rootView.findViewById(R.id.test_layoutLL).setVisibility(View.GONE);

                    // This comparison is exact and case-sensitive, unlike the Test branch.
                    if(host.matchModel.getT1().equals(host.matchModel.getOnBt())) {

                        host.runsAndWickets.setText(host.matchModel.getT1Rn());

                        host.overs.setText(host.matchModel.getT1CurOvr() + " Overs");

                        host.onBatting.setText(host.matchModel.getT1s());

                        host.onNonBatting.setText(host.matchModel.getT2s());

                        // The t2 views always show the team that is not batting. Its runs value
                        // "0" shows "Yet to bat" and removes its overs line; otherwise it shows,
                        // for example, "120/4" and "18.2 Overs".
                        String team2Runs = host.matchModel.getT2Rn();

                        if(team2Runs.equalsIgnoreCase("0")) {

                            host.t2RunsAndWickets.setText("Yet to bat");

                            host.t2Overs.setVisibility(View.GONE);

                        } else {

                            host.t2RunsAndWickets.setText(team2Runs);

                            host.t2Overs.setVisibility(View.VISIBLE);

                            host.t2Overs.setText(host.matchModel.getT2CurOvr() + " Overs");

                        }

                    } else if(host.matchModel.getT2().equals(host.matchModel.getOnBt())) {

                        // Reached only when OnBt exactly equals T2. If OnBt matches neither team
                        // name, the score, overs and team views keep their values from the
                        // previous event.
                        host.runsAndWickets.setText(host.matchModel.getT2Rn());

                        host.overs.setText(host.matchModel.getT2CurOvr() + " Overs");

                        host.onBatting.setText(host.matchModel.getT2s());

                        host.onNonBatting.setText(host.matchModel.getT1s());

                        String team1Runs = host.matchModel.getT1Rn();

                        if(team1Runs.equalsIgnoreCase("0")) {

                            host.t2RunsAndWickets.setText("Yet to bat");

                            host.t2Overs.setVisibility(View.GONE);

                        } else {

                            host.t2RunsAndWickets.setText(team1Runs);

                            host.t2Overs.setVisibility(View.VISIBLE);

                            host.t2Overs.setText(host.matchModel.getT1CurOvr() + " Overs");
                        }

                    }

                    // Marks the striker by appending "*" to the name in the model before the name
                    // is copied into the batsman views. Example: BtsMStrk "Rahul" and BtsM1
                    // "Rahul" make batsman1 "Rahul*". A null striker or any non-matching value
                    // stars batsman 2. Only the non-Test branch adds a star.
                    if(host.matchModel.getBtsMStrk() != null && host.matchModel.getBtsMStrk().equalsIgnoreCase(host.matchModel.getBtsM1())) {

                        host.matchModel.setBtsM1(host.matchModel.getBtsM1() + "*");

                    } else {

                        host.matchModel.setBtsM2(host.matchModel.getBtsM2() + "*");

                    }

                }

                // The remaining fields are copied straight from the model for both match types.
                host.currentRunRate.setText(host.matchModel.getCurRnRt());

                host.batsman1.setText(host.matchModel.getBtsM1());

                host.batsman1Fours.setText(host.matchModel.getBtsM14s());

                host.batsman2Fours.setText(host.matchModel.getBtsM24s());

                host.batsman1Sixes.setText(host.matchModel.getBtsM16s());

                host.batsman2Sixes.setText(host.matchModel.getBtsM26s());

                host.batsman1StrikeRate.setText(host.matchModel.getBtsM1Sr());

                host.batsman2StrikeRate.setText(host.matchModel.getBtsM2Sr());

                host.bowlerEconomyRate.setText(host.matchModel.getBwlEco());

                host.batsman2.setText(host.matchModel.getBtsM2());

                host.batsman1Run.setText(host.matchModel.getBtsM1Rn());

                host.batsman2Run.setText(host.matchModel.getBtsM2Rn());

                host.bowlerName.setText(host.matchModel.getBwl());

                host.bowlerWicket.setText(host.matchModel.getBwlWkt());

                host.bowlerRun.setText(host.matchModel.getBwlRn());

                host.bowlerOver.setText(host.matchModel.getBwlOvr());

                host.favTeam.setText(host.matchModel.getFav_team());

                host.rate1.setText(host.matchModel.getBack());

                host.rate2.setText(host.matchModel.getLay());

                // Receives the whole Lst6Bl string, including any "Last 6 balls:" marker that the
                // lastSixBalls view strips.
                host.tossOrTarget.setText(host.matchModel.getLst6Bl());

                host.requiredRunRate.setText(host.matchModel.getRqRnRt());

                host.favTeam.setText(host.matchModel.getFav_team());

                host.rate1.setText(host.matchModel.getBack());

                host.rate2.setText(host.matchModel.getLay());

                // The market rate row is shown only when the favourite team is a non-empty string.
                if(host.matchModel.getFav_team().equals("")) {

                    host.marketRateLayout.setVisibility(View.GONE);

                } else {

                    host.marketRateLayout.setVisibility(View.VISIBLE);

                }

                // Hidden for an empty session list or a Test match. The loop below still runs in
                // both cases and can still write the session views.
                if(host.matchModel.getSession().isEmpty() || host.matchModel.getMatchType().equalsIgnoreCase("Test")) {

                    host.sessionsLayout.setVisibility(View.GONE);


                } else {

                    host.sessionsLayout.setVisibility(View.VISIBLE);

                }

                // Over mark of the session currently shown, with 0 meaning none yet. The loop
                // keeps the open session with the lowest over mark that is still ahead of the
                // current over. Example: current 12.3 with sessions "20 OVER", "15 OVER", "10
                // OVER" shows 20, then 15, then skips 10.
                float prevOvr = 0.0f;

                for(int i = 0; i < host.matchModel.getSession().size(); i++) {

                    // Each raw entry, whatever type Firestore produced for it, is written out with
                    // Gson and parsed back as a SessionsModel.
                    Gson gson = new Gson();

                    Gson toJsonGson = new Gson();

                    // the raw session entry is serialized to JSON and read back as a SessionsModel
                    Object rawSession = host.matchModel.getSession().get(i);

                    String sessionJson;

                    // A null entry is written as a JSON null. Reading that back yields null, so
                    // the entry is skipped at the open check below.
                    if(rawSession == null) {

                        StringWriter writer = new StringWriter();

                        try {
                            toJsonGson.toJson(JsonNull.INSTANCE, toJsonGson.newJsonWriter(Streams.writerForAppendable(writer)));
                        } catch (IOException e) {
                            throw new JsonIOException(e);
                        }

                        sessionJson = writer.toString();

                    } else {

                        StringWriter writer = new StringWriter();

                        try {
                            toJsonGson.toJson(rawSession, rawSession.getClass(), toJsonGson.newJsonWriter(Streams.writerForAppendable(writer)));
                        } catch (IOException e) {
                            throw new JsonIOException(e);
                        }

                        sessionJson = writer.toString();

                    }

                    Object parsed = null;

                    if(sessionJson != null) {

                        JsonReader reader = gson.newJsonReader(new StringReader(sessionJson));

                        // The reader is made lenient for the read, and its earlier setting is
                        // restored in the finally block whatever the outcome.
                        boolean oldLenient = reader.isLenient();

                        boolean isEmpty = true;

                        reader.setLenient(true);

                        try {
                            // isEmpty is cleared only after the first reader.peek() call returns. An
                            // EOFException from that call leaves parsed null. One thrown during
                            // the read is rethrown as JsonSyntaxException.
                            reader.peek();
                            isEmpty = false;
                            parsed = gson.getAdapter(TypeToken.get(SessionsModel.class)).read(reader);
                        } catch (EOFException e) {
                            // an empty document reads as null
                            if (!isEmpty) {
                                throw new JsonSyntaxException(e);
                            }
                        } catch (IllegalStateException e) {
                            throw new JsonSyntaxException(e);
                        } catch (IOException e) {
                            throw new JsonSyntaxException(e);
                        } finally {
                            reader.setLenient(oldLenient);
                        }

                        // After a non-null read, any token left before the end of the document
                        // throws JsonIOException. A malformed leftover throws JsonSyntaxException
                        // instead.
                        if(parsed != null) {
                            try {
                                if (reader.peek() != JsonToken.END_DOCUMENT) {
                                    throw new JsonIOException("JSON document was not fully consumed.");
                                }
                            } catch (MalformedJsonException e) {
                                throw new JsonSyntaxException(e);
                            } catch (IOException e) {
                                throw new JsonIOException(e);
                            }
                        }

                    }

                    // Falls back to SessionsModel.class when the lookup has no entry. Class.cast
                    // passes null through unchanged, and a null entry is skipped below.
                    Class<?> sessionType = Primitives.wrap(SessionsModel.class);

                    if(sessionType == null) {
                        sessionType = SessionsModel.class;
                    }

                    SessionsModel sessionsModel = (SessionsModel) sessionType.cast(parsed);

                    // Only open sessions that parsed to a non-null model are considered.
                    if(sessionsModel != null && sessionsModel.getOpen()) {

                        // Only session labels that contain "over", in any case, are used.
                        if(sessionsModel.getSsOvr().toUpperCase().contains("OVER")) {

                            // Builds the over mark from the label by keeping only the characters 0
                            // to 9, in order. Example: "15 Over" gives "15". Every other character
                            // is dropped, including a decimal point.
                            List<Character> numbers = new ArrayList<>();

                            numbers.add('1');
                            numbers.add('2');
                            numbers.add('3');
                            numbers.add('4');
                            numbers.add('5');
                            numbers.add('6');
                            numbers.add('7');
                            numbers.add('8');
                            numbers.add('9');
                            numbers.add('0');

                            String session = sessionsModel.getSsOvr();

                            StringBuilder stringBuilder = new StringBuilder();

                            char [] sessionCharArray = session.toCharArray();

                            for (char aSessionCharArray : sessionCharArray) {
                                Character toCheck = aSessionCharArray;
                                if (numbers.contains(toCheck)) {
                                    stringBuilder.append(toCheck);
                                }

                            }

                            // Current overs of the batting team, chosen by a case-insensitive
                            // match of OnBt against T1, otherwise T2.
                            String curr = "";

                            if(host.matchModel.getOnBt().equalsIgnoreCase(host.matchModel.getT1())) {

                                curr = host.matchModel.getT1CurOvr();

                            } else {

                                curr = host.matchModel.getT2CurOvr();
                            }

                            float ssOvr = 0;
                            float currOvr = 0;

                            // An empty digit string or an unparsable current-overs value hides the
                            // sessions layout and zeroes both numbers. Then ssOvr > currOvr is
                            // false, so this entry is skipped.
                            try {

                                ssOvr = Float.parseFloat(stringBuilder.toString());
                                currOvr = Float.parseFloat(curr);

                            } catch(NumberFormatException e) {

                                host.sessionsLayout.setVisibility(View.GONE);

                                // Logs whatever was parsed before the failure, for example the
                                // session mark with a current value of 0.
                                Log.d("SESSION", "NEW " + ssOvr + " " + currOvr);

                                currOvr = 0;
                                ssOvr = 0;

                            }

                            // Only sessions whose over mark is beyond the current over are
                            // candidates.
                            if(ssOvr > currOvr) {

                                // A non-zero prevOvr means an earlier entry in this event was
                                // already shown. The new entry replaces it only if its mark is
                                // strictly lower.
                                if(prevOvr != 0) {

                                    if(ssOvr < prevOvr) {

                                        prevOvr = ssOvr;

                                        if(host.matchModel.getOnBt().equalsIgnoreCase(host.matchModel.getT1())) {

                                            host.sessionOvers.setText(sessionsModel.getSsOvr());

                                            host.session1.setText(sessionsModel.getNo());

                                            host.session2.setText(sessionsModel.getYes());

                                            // A line of both "0", or an empty Yes or No value,
                                            // blanks the ball and run counts instead of computing
                                            // them.
                                            if((sessionsModel.getYes().equalsIgnoreCase("0") && sessionsModel.getNo().equalsIgnoreCase("0"))
                                                    || sessionsModel.getYes().isEmpty() || sessionsModel.getNo().isEmpty()) {

                                                host.ballForSession.setText("");

                                                host.runForSession.setText("");

                                            } else {

                                                // The current overs value is read as overs.balls.
                                                // Example: 12.3 gives temp 12. Rounding to two
                                                // places turns 0.3000002 into 0.3, so temp2 is 3. A
                                                // session mark of 15 then leaves 6*15 - (72 + 3) =
                                                // 15 balls.
                                                int temp = (int) currOvr;

                                                double val = Math.round((currOvr - (int) currOvr) * 100.00) / 100.00;

                                                int temp2 = (int) (val * 10.00);

                                                int totalBallsNew = ((6 * (int) ssOvr) - ((6 * temp) + temp2));

                                                host.ballForSession.setText(String.valueOf(totalBallsNew));

                                                // Runs are the part before "/" in the batting team's
                                                // run string, for example "87/3" gives 87. The Yes
                                                // line of 110 then shows 23 runs needed. A
                                                // non-numeric Yes value or runs part throws
                                                // NumberFormatException, which is not caught here.
                                                String battingRuns = host.matchModel.getT1Rn().split("/")[0];

                                                int totalRunsNew = Integer.parseInt(sessionsModel.getYes()) - Integer.parseInt(battingRuns);

                                                host.runForSession.setText(String.valueOf(totalRunsNew));

                                            }

                                        } else {

                                            // Same display and arithmetic as the branch above,
                                            // using T2's run string for the batting runs.
                                            host.sessionOvers.setText(sessionsModel.getSsOvr());

                                            host.session1.setText(sessionsModel.getNo());

                                            host.session2.setText(sessionsModel.getYes());

                                            if((sessionsModel.getYes().equalsIgnoreCase("0") && sessionsModel.getNo().equalsIgnoreCase("0"))
                                                    || sessionsModel.getYes().isEmpty() || sessionsModel.getNo().isEmpty()) {

                                                host.ballForSession.setText("");

                                                host.runForSession.setText("");


                                            } else {

                                                int temp = (int) currOvr;

                                                double val = Math.round((currOvr - (int) currOvr) * 100.00) / 100.00;

                                                int temp2 = (int) (val * 10.00);

                                                int totalBallsNew = ((6 * (int) ssOvr) - ((6 * temp) + temp2));

                                                host.ballForSession.setText(String.valueOf(totalBallsNew));

                                                String battingRuns = host.matchModel.getT2Rn().split("/")[0];

                                                int totalRunsNew = Integer.parseInt(sessionsModel.getYes()) - Integer.parseInt(battingRuns);

                                                host.runForSession.setText(String.valueOf(totalRunsNew));

                                            }

                                        }

                                        Log.d("SESSION", "PREV " + ssOvr + " " + currOvr);

                                    } else {

                                        // Mark not below the one already shown, so the earlier
                                        // session stays on screen.
                                        Log.d("SESSION", "EMPTY");

                                    }

                                } else {

                                    // First qualifying session in this event: it is shown
                                    // unconditionally and becomes the mark later entries must
                                    // beat.
                                    prevOvr = ssOvr;

                                    if(host.matchModel.getOnBt().equalsIgnoreCase(host.matchModel.getT1())) {

                                        host.sessionOvers.setText(sessionsModel.getSsOvr());

                                        host.session1.setText(sessionsModel.getNo());

                                        host.session2.setText(sessionsModel.getYes());

                                        if((sessionsModel.getYes().equalsIgnoreCase("0") && sessionsModel.getNo().equalsIgnoreCase("0"))
                                                || sessionsModel.getYes().isEmpty() || sessionsModel.getNo().isEmpty()) {

                                            host.ballForSession.setText("");

                                            host.runForSession.setText("");

                                        } else {

                                            // Same balls-left arithmetic as above. Example:
                                            // current 4.5 with mark 6 gives 36 - (24 + 5) = 7
                                            // balls.
                                            int temp = (int) currOvr;

                                            double val = Math.round((currOvr - (int) currOvr) * 100.00) / 100.00;

                                            int temp2 = (int) (val * 10.00);

                                            int totalBallsNew = ((6 * (int) ssOvr) - ((6 * temp) + temp2));

                                            host.ballForSession.setText(String.valueOf(totalBallsNew));

                                            // With T1 batting, its run string gives the runs
                                            // subtracted from the Yes line.
                                            String battingRuns = host.matchModel.getT1Rn().split("/")[0];

                                            int totalRunsNew = Integer.parseInt(sessionsModel.getYes()) - Integer.parseInt(battingRuns);

                                            host.runForSession.setText(String.valueOf(totalRunsNew));

                                        }

                                    } else {

                                        host.sessionOvers.setText(sessionsModel.getSsOvr());

                                        host.session1.setText(sessionsModel.getNo());

                                        host.session2.setText(sessionsModel.getYes());

                                        if((sessionsModel.getYes().equalsIgnoreCase("0") && sessionsModel.getNo().equalsIgnoreCase("0"))
                                                || sessionsModel.getYes().isEmpty() || sessionsModel.getNo().isEmpty()) {

                                            host.ballForSession.setText("");

                                            host.runForSession.setText("");


                                        } else {

                                            int temp = (int) currOvr;

                                            double val = Math.round((currOvr - (int) currOvr) * 100.00) / 100.00;

                                            int temp2 = (int) (val * 10.00);

                                            int totalBallsNew = ((6 * (int) ssOvr) - ((6 * temp) + temp2));

                                            host.ballForSession.setText(String.valueOf(totalBallsNew));

                                            // With T2 batting, its run string gives the runs
                                            // subtracted from the Yes line.
                                            String battingRuns = host.matchModel.getT2Rn().split("/")[0];

                                            int totalRunsNew = Integer.parseInt(sessionsModel.getYes()) - Integer.parseInt(battingRuns);

                                            host.runForSession.setText(String.valueOf(totalRunsNew));

                                        }

                                    }

                                    Log.d("SESSION", "PREV " + ssOvr + " " + currOvr);

                                }

                            } else {

                                // Session mark is not ahead of the current over, or parsing
                                // failed, so nothing changes for this entry.
                                Log.d("SESSION", "EMPTY");

                            }

                            // Logged once for every open session whose label contains "over",
                            // whether or not it was shown.
                            Log.d("SESSION", "PREV " + prevOvr + " " + ssOvr);

                        }


                    }

                }

                Log.d("MARTIN", "NO MODEL ERROR " + host.matchModel.getT1s());

            } else {

                // Missing document: no view or model field is changed, so every view keeps the
                // values from the last event that had data.
                Log.d("MARTIN", "NO MODEL ERROR NOT EXISTS");

            }


            // Reads host.matchModel, which after a missing document is the model left by an
            // earlier event.
            Log.d("LIVE_MATCH", host.matchModel.isLive() + " match stauts");

            // Shown for every non-null snapshot, whether or not its document exists.
            host.rootView.findViewById(R.id.match_live_layout).setVisibility(View.VISIBLE);

        }

    }

}
