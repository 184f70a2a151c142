/*
 * Turns marked-up text into spanned text for TextViews. Each '@name' ended by the prefix marker
 * becomes a user mention span, and each '◤' run ended by the symbol marker becomes a link with an
 * icon, while style and colour spans of the input are moved onto the rebuilt text. A MethodContext
 * is kept in the view tag R.id.key_method: the first call on a view posts its creation and the
 * work to the view's queue, and later calls reuse it at once. A touch listener acts on tapped
 * mentions and routes, buildColoredText renders without a view, and encodeSpanText turns an
 * EditText back into marked text plus JSON ids.
 */
package com.galtetra.daddylabbaselibrary.text.span;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.galtetra.daddylabbaselibrary.R;
import com.galtetra.daddylabbaselibrary.base.Constants;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.span.AtImpInstance;
import com.galtetra.daddylabbaselibrary.span.MethodContext;
import com.galtetra.daddylabbaselibrary.span.UserMentionSpan;
import com.galtetra.daddylabbaselibrary.utils.IntArrayUtils;
import com.galtetra.daddylabbaselibrary.view.RouteSpan;

import java.util.ArrayList;
import java.util.List;

public class TextSpanHelper {
    /**
     * With no MethodContext tagged yet, the whole insert is posted, so the text and selection are
     * read when the posted work runs, not now; any exception is printed and swallowed.
     */
    public static void applyCustomSpans(TextView editText, UserMentionSpan userMentionSpan) {
        try {
            if (editText.getTag(R.id.key_method) == null) {
                editText.post(() -> initSpanTag(editText, userMentionSpan));
            } else {
                CharSequence text = editText.getText();
                // A plain TextView keeps 0 here, but setSpannedText always appends for views that
                // are not EditText, so the value only matters for EditText.
                int selection = 0;
                if (editText instanceof EditText)
                    selection = ((EditText)editText).getSelectionStart();
                setSpannedText(editText, userMentionSpan, (MethodContext) editText.getTag(R.id.key_method), text, selection);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the MethodContext and stores it under R.id.key_method so later calls skip posting,
     * then inserts the mention.
     */
    private static void initSpanTag(TextView editText, UserMentionSpan userMentionSpan) {
        CharSequence text = editText.getText();
        int selection = 0;
        if (editText instanceof EditText)
            selection = ((EditText)editText).getSelectionStart();
        MethodContext methodContext = new MethodContext();
        methodContext.setMethod(new AtImpInstance());
        methodContext.init(editText);
        editText.setTag(R.id.key_method, methodContext);
        setSpannedText(editText, userMentionSpan, methodContext, text, selection);
    }

    private static void setSpannedText(TextView editText, UserMentionSpan userMentionSpan, MethodContext methodContext, CharSequence text, int selection) {
        // When the cursor is not at the end, the mention is inserted at the cursor and the cursor
        // goes just after it; otherwise the mention is appended and the cursor moves to the new
        // end. E.g. cursor 2 in 'abcd' with a 4-char mention leaves the cursor at 6.
        if (editText instanceof EditText && selection != text.length()) { //光标在中间
            EditText editText_ = (EditText) editText;
            editText_.setText(text);
            // A fresh UserMentionSpan with the same id and name is wrapped, so the caller's span
            // object itself is not placed in the text.
            Spannable spannable = methodContext.newSpannable(new UserMentionSpan(userMentionSpan.getId(), userMentionSpan.getName()));
            editText_.getText().insert(selection, spannable);
            editText_.setSelection(selection + spannable.length());
        } else {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            spannableStringBuilder.append(methodContext.newSpannable(new UserMentionSpan(userMentionSpan.getId(), userMentionSpan.getName())));
            editText.setText(spannableStringBuilder);
            if (editText instanceof EditText) {
                EditText editText_ = (EditText) editText;
                editText_.setSelection(editText.getText().length());
            }
        }
    }

    /**
     * The List overloads convert the ids to an int[] and default canWriteAt to true where it is
     * not given; every path ends in the SpannableString and int[] overload.
     */
    public static void setLinkText(TextView editText, String spanList, List<Integer> spanInfoList, List<String> routeList) {
        setLinkText(editText, spanList, IntArrayUtils.toIntArray(spanInfoList), true, routeList);
    }

    public static void setLinkText(TextView editText, String spanList, List<Integer> spanInfoList, boolean canWriteAt, List<String> routeList) {
        setLinkText(editText, spanList, IntArrayUtils.toIntArray(spanInfoList), canWriteAt, routeList);
    }

    public static void setLinkText(TextView editText, CharSequence spanList, List<Integer> spanInfoList, boolean canWriteAt, List<String> routeList) {
        setLinkText(editText, spanList, IntArrayUtils.toIntArray(spanInfoList), canWriteAt, routeList);
    }

    public static void setLinkText(TextView editText, CharSequence spanList, int[] spanInfoList, boolean canWriteAt, List<String> routeList) {
        // An existing SpannableString is passed on with its spans; other CharSequences are wrapped
        // in a new SpannableString, and null is ignored without touching the view.
        if (spanList instanceof SpannableString) {
            setLinkText(editText, (SpannableString)spanList, spanInfoList, canWriteAt, routeList);
        } else {
            if (spanList != null)
                setLinkText(editText, new SpannableString(spanList), spanInfoList, canWriteAt, routeList);
        }
    }

    public static void setLinkText(TextView editText, SpannableString spanList, List<Integer> spanInfoList, List<String> routeList) {
        setLinkText(editText, spanList, IntArrayUtils.toIntArray(spanInfoList), true, routeList);
    }

    public static void setLinkText(TextView editText, String spanList, int[] spanInfoList, List<String> routeList) {
        setLinkText(editText, spanList, spanInfoList, true, routeList);
    }

    public static void setLinkText(TextView editText, String spanList, int[] spanInfoList, boolean canWriteAt, List<String> routeList) {
        setLinkText(editText, new SpannableString(spanList), spanInfoList, canWriteAt, routeList);
    }

    public static void setLinkText(TextView editText, SpannableString spanList, int[] spanInfoList, boolean canWriteAt, List<String> routeList) {
        // Null text, or text with neither marker, is set as is: no spans are rebuilt and no touch
        // listener is installed.
        if (spanList == null || (!spanList.toString().contains(Constants.markerPrefix) && !spanList.toString().contains(Constants.markerSymbol))) {
            editText.setText(spanList);
            return;
        }
        try {
            // On the first call for this view the build is posted, and the lambda uses the
            // arguments captured now when it runs later.
            if (editText.getTag(R.id.key_method) == null) {
                editText.post(() -> initLinkTag(editText, spanList, spanInfoList, canWriteAt, routeList));
            } else {
                MethodContext methodContext = (MethodContext) editText.getTag(R.id.key_method);
                // A reused context gets the view's current text size before spans are built.
                methodContext.setTextSize(editText.getTextSize());
                buildLinkText(editText, spanList, spanInfoList, canWriteAt, routeList, methodContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same setup as initSpanTag, then builds the link text; routeList is a raw List here and is
     * passed on unchanged.
     */
    private static void initLinkTag(TextView editText, SpannableString spanList, int[] spanInfoList, boolean canWriteAt, List routeList) {
        MethodContext methodContext = new MethodContext();
        methodContext.setMethod(new AtImpInstance());
        methodContext.init(editText);
        editText.setTag(R.id.key_method, methodContext);
        buildLinkText(editText, spanList, spanInfoList, canWriteAt, routeList, methodContext);
    }

    // 解析文本中的 @用户 与 ◤链接 标记，并替换为对应的 span
    private static void buildLinkText(TextView editText, SpannableString spanList, int[] spanInfoList, boolean canWriteAt, List<String> routeList, MethodContext methodContext) {
        // atIndex and atIndex2 are the start and terminator of the current token, searchIndex is
        // where the next marker search starts, forStartIndex is the first original char not yet
        // copied, and spanInfoIndex and routeIndex2 pick ids and routes in the order tokens are
        // found.
        int atIndex = 0, atIndex2 = 0, searchIndex = 0, spanInfoIndex = 0, routeIndex2 = 0, forStartIndex = 0;
        String atStr = "@", routeStr = "◤";
        ForegroundColorSpan[] foregroundColorSpanList = spanList.getSpans(0, spanList.length(), ForegroundColorSpan.class);
        // One {originalStart, originalEnd, newStart, newEnd} entry per replaced token, in scan
        // order, used by mapSpanPosition to move the copied style and colour spans.
        List<int[]> replaced = new ArrayList<>();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String spanListStr = spanList.toString();
        for (int i = 0; i < spanListStr.length(); i++) {
            char index = spanListStr.charAt(i);
            // An '@' is only considered while a prefix marker still lies at or after searchIndex.
            if (index == '@' && spanListStr.indexOf(Constants.markerPrefix, searchIndex) != -1) {
                atIndex = spanListStr.indexOf(atStr, i);
                atIndex2 = spanListStr.indexOf(Constants.markerPrefix, i);
                searchIndex = spanListStr.indexOf(atStr, atIndex + 1);
                // It is a mention when no other '@' comes before the terminator: plain text up to
                // the '@' is copied, the name between '@' and terminator becomes a mention, and
                // the terminator char is dropped. E.g. 'hi @Bob' with the marker at 7 gives 'hi '
                // plus the mention, entry {3, 8, 3, 3 + mention length}, and copying resumes at 8.
                if (searchIndex == -1 || searchIndex >= atIndex2) {
                    spannableStringBuilder.append(spanListStr.substring(forStartIndex, atIndex));
                    int replacedStart = spannableStringBuilder.length();
                    // Ids are taken in mention order; when the list is null or too short, the
                    // mention gets id "0".
                    if (spanInfoList != null && spanInfoList.length > spanInfoIndex) {
                        spannableStringBuilder.append(methodContext.newSpannable(new UserMentionSpan(String.valueOf(spanInfoList[spanInfoIndex]), spanListStr.substring(atIndex + 1, atIndex2))));
                    } else {
                        spannableStringBuilder.append(methodContext.newSpannable(new UserMentionSpan(String.valueOf(0), spanListStr.substring(atIndex + 1, atIndex2))));
                    }
                    replaced.add(new int[]{atIndex, atIndex2 + 1, replacedStart, spannableStringBuilder.length()});
                    searchIndex = atIndex2 + 1;
                    spanInfoIndex++;
                    if (atIndex2 > 0) {
                        // After the loop's i++, scanning resumes at the terminator index itself.
                        i = atIndex2 - 1;
                    }
                } else {
                    // Another '@' before the terminator makes this '@' plain text: copy up to the
                    // next '◤' if one lies in between, else up to the next '@', and rescan from
                    // there.
                    int forIndex = spanListStr.indexOf(routeStr, atIndex);
                    if (forIndex > atIndex && forIndex < searchIndex) {
                        spannableStringBuilder.append(spanListStr.substring(forStartIndex, forIndex));
                        searchIndex = forIndex;
                        i = forIndex - 1;
                    } else {
                        spannableStringBuilder.append(spanListStr.substring(forStartIndex, searchIndex));
                        i = searchIndex - 1;
                    }
                }
                forStartIndex = searchIndex;
            } else if (String.valueOf(spanListStr.charAt(i)).equals("◤") && spanListStr.indexOf(Constants.markerSymbol, searchIndex) != -1) {
                atIndex = spanListStr.indexOf(routeStr, i);
                atIndex2 = spanListStr.indexOf(Constants.markerSymbol, i);
                int outerUrllIndex = spanListStr.indexOf(routeStr, atIndex + 1);
                // A second '◤' before the terminator makes this one plain: copy up to an '@' lying
                // between the two if there is one, else up to that next '◤', and rescan from
                // there.
                if (outerUrllIndex != -1 && outerUrllIndex < atIndex2) {
                    searchIndex = spanListStr.indexOf(atStr, atIndex);
                    if (searchIndex > atIndex && searchIndex < outerUrllIndex) {
                        spannableStringBuilder.append(spanListStr.substring(forStartIndex, searchIndex));
                        i = searchIndex - 1;
                    } else {
                        spannableStringBuilder.append(spanListStr.substring(forStartIndex, outerUrllIndex));
                        i = outerUrllIndex - 1;
                        searchIndex = outerUrllIndex;
                    }
                } else {
                    // Link: the token from '◤' up to, not including, the terminator is kept. Its
                    // '◤' char is drawn as the centred link icon, and the rest gets the next route
                    // as a RouteSpan, or only a blue colour once routes run out, which onLinkTouch
                    // then does not act on.
                    spannableStringBuilder.append(spanListStr.substring(forStartIndex, atIndex));
                    int replacedStart = spannableStringBuilder.length();
                    if (routeList != null && routeList.size() > routeIndex2) {
                        SpannableString spannableString = new SpannableString(spanListStr.substring(atIndex, atIndex2));
                        spannableString.setSpan(new CenteredImageSpan(editText.getContext(), R.drawable.ic_link), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new RouteSpan(routeList.get(routeIndex2), editText.getContext()), 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.append(spannableString);
                    } else {
                        SpannableString spanStr = new SpannableString(spanListStr.substring(atIndex, atIndex2));
                        spanStr.setSpan(new CenteredImageSpan(editText.getContext(), R.drawable.ic_link), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FF005DB2")), 1, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.append(spanStr);
                    }
                    // Same entry shape as for mentions; the terminator char is dropped here too.
                    replaced.add(new int[]{atIndex, atIndex2 + 1, replacedStart, spannableStringBuilder.length()});
                    searchIndex = atIndex2 + 1;
                    routeIndex2++;
                    if (atIndex2 > -1) {
                        i = atIndex2 - 1;
                    }
                }
                forStartIndex = searchIndex;
            }
        }
        int strlenght = spanList.length();
        int index = 0;
        // Bold and italic spans are read from the original text, and their positions are mapped
        // after the rebuild.
        StyleSpan spans[] = spanList.getSpans(0, strlenght, StyleSpan.class);
        if (canWriteAt) {
            // Set only when canWriteAt is true; a false value does not remove a listener set by an
            // earlier call.
            editText.setOnTouchListener((v, event) -> onLinkTouch(v, event));
        }
        // Tail after the last token, or the whole text if no token matched.
        spannableStringBuilder.append(spanListStr.substring(forStartIndex));
        try {
            int length = spans.length;
            for (index = 0; index < length; index++) {
                StyleSpan span = spans[index];
                // Positions in the original spanList are mapped onto the rebuilt text. If setSpan
                // throws for any span, both copy loops stop and the exception is only logged.
                spannableStringBuilder.setSpan(span, mapSpanPosition(replaced, spanList.getSpanStart(span)), mapSpanPosition(replaced, spanList.getSpanEnd(span)), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // Colour spans collected before the rebuild get the same mapping; every copied span is
            // set INCLUSIVE_INCLUSIVE, whatever its original flags.
            int foregroundColorSpanListLength = foregroundColorSpanList.length;
            for (index = 0; index < foregroundColorSpanListLength; index++) {
                ForegroundColorSpan colorSpan = foregroundColorSpanList[index];
                spannableStringBuilder.setSpan(colorSpan, mapSpanPosition(replaced, spanList.getSpanStart(colorSpan)), mapSpanPosition(replaced, spanList.getSpanEnd(colorSpan)), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("common", e.getMessage());
        }
        // Replaces the view text; in an EditText the cursor then goes to the end.
        editText.setText(spannableStringBuilder);
        if (editText instanceof EditText)
            ((EditText) editText).setSelection(spannableStringBuilder.length());
    }

    // Each entry is {originalStart, originalEnd, newStart, newEnd} of a replaced range, in order.
    private static int mapSpanPosition(List<int[]> replaced, int pos) {
        // A position at or after a range's original end is shifted by that range's length change.
        // One strictly inside a range moves to the same offset in the new range, capped at its
        // end, and one at or before a start gets only earlier shifts. E.g. with entry {3, 8, 3,
        // 7}, pos 10 maps to 9, pos 5 to 5 and pos 3 to 3.
        int shift = 0;
        for (int[] r : replaced) {
            if (pos >= r[1]) {
                shift += (r[3] - r[2]) - (r[1] - r[0]);
            } else if (pos > r[0]) {
                return Math.min(r[2] + (pos - r[0]), r[3]);
            }
        }
        return pos + shift;
    }

    /**
     * Only DOWN and UP over a mention or RouteSpan are consumed: on UP the mention id goes to
     * UgcRouterProxy or the RouteSpan's onClick runs. Any other touch, or a failure such as a
     * non-numeric id, returns false and is left to the view.
     */
    private static boolean onLinkTouch(View v, MotionEvent event) {
        try {
            CharSequence cs = ((TextView) v).getText();
            // A Spannable over the current text so that spans can be queried by offset.
            Spannable spans = Spannable.Factory.getInstance().newSpannable(cs);
            TextView wdv = (TextView) v;
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Touch coordinates are moved into layout space by removing the total padding and
                // adding the scroll.
                x -= wdv.getTotalPaddingLeft();
                y -= wdv.getTotalPaddingTop();
                x += wdv.getScrollX();
                y += wdv.getScrollY();
                Layout layout = wdv.getLayout();
                int line = layout.getLineForVertical(y);
                int bottomLine = layout.getLineCount();
                int off = layout.getLineStart(line);
                int endOff = layout.getLineEnd(line);
                while (endOff > off + 1) { //二分查找触摸位置所在的字符
                    int center = ((endOff - off) / 2) + off;
                    if (x >= layout.getPrimaryHorizontal(center)) {
                        off = center;
                    } else {
                        endOff = center;
                    }
                }
                // Taps to the right of the line's text width are ignored.
                if (line < bottomLine && x < layout.getLineMax(line)) {
                    UserMentionSpan[] urlspans = spans.getSpans(off, endOff, UserMentionSpan.class);
                    RouteSpan[] routeSpans = spans.getSpans(off, endOff, RouteSpan.class);
                    // A mention wins over a route when both cover the char; DOWN is consumed as
                    // well, but the action only fires on UP.
                    if (urlspans.length != 0) {
                        if (action == MotionEvent.ACTION_UP) {
                            UgcRouterProxy.goUserInfoDefault(Integer.parseInt(urlspans[0].getId()));
                        }
                        return true;
                    }
                    if (routeSpans.length != 0) {
                        if (action == MotionEvent.ACTION_UP)
                            routeSpans[0].onClick(wdv);
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static SpannableStringBuilder buildColoredText(Context context, String spanList) {
        int atIndex = 0, atIndex2 = 0, searchIndex = 0, forStartIndex = 0;
        String atStr = "@", routeStr = "◤";
        SpannableString spanList2 = new SpannableString(spanList);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String spanListStr = spanList2.toString();
        for (int i = 0; i < spanListStr.length(); i++) {
            if (spanListStr.charAt(i) == '@' && spanListStr.indexOf(Constants.markerPrefix, searchIndex) != -1) {
                atIndex = spanListStr.indexOf(atStr, i);
                atIndex2 = spanListStr.indexOf(Constants.markerPrefix, i);
                searchIndex = spanListStr.indexOf(atStr, atIndex + 1);
                if (searchIndex == -1 || searchIndex >= atIndex2) {
                    spannableStringBuilder.append(spanListStr.substring(forStartIndex, atIndex));
                    SpannableString spanStr = new SpannableString(atStr + spanListStr.substring(atIndex + 1, atIndex2));
                    // The end is min(atIndex2, length), which equals the full length whenever
                    // atIndex is non-negative, so the whole '@name' is coloured.
                    spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FF15C690")), 0, Math.min(atIndex2, spanStr.length()), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(spanStr);
                    searchIndex = atIndex2 + 1;
                    if (atIndex2 > 0) {
                        i = atIndex2 - 1;
                    }
                } else {
                    int forIndex = spanListStr.indexOf(routeStr, atIndex);
                    if (forIndex > atIndex && forIndex < searchIndex) {
                        spannableStringBuilder.append(spanListStr.substring(forStartIndex, forIndex));
                        searchIndex = forIndex;
                        i = forIndex - 1;
                    } else {
                        spannableStringBuilder.append(spanListStr.substring(forStartIndex, searchIndex));
                        i = searchIndex - 1;
                    }
                }
                forStartIndex = searchIndex;
            } else if (String.valueOf(spanListStr.charAt(i)).equals("◤") && spanListStr.indexOf(Constants.markerSymbol, searchIndex) != -1) {
                atIndex = spanListStr.indexOf(routeStr, i);
                atIndex2 = spanListStr.indexOf(Constants.markerSymbol, i);
                int outerUrllIndex = spanListStr.indexOf(routeStr, atIndex + 1);
                if (outerUrllIndex != -1 && outerUrllIndex < atIndex2) {
                    searchIndex = spanListStr.indexOf(atStr, atIndex);
                    if (searchIndex > atIndex && searchIndex < outerUrllIndex) {
                        spannableStringBuilder.append(spanListStr.substring(forStartIndex, searchIndex));
                        i = searchIndex - 1;
                    } else {
                        spannableStringBuilder.append(spanListStr.substring(forStartIndex, outerUrllIndex));
                        i = outerUrllIndex - 1;
                        searchIndex = outerUrllIndex;
                    }
                } else {
                    spannableStringBuilder.append(spanListStr.substring(forStartIndex, atIndex));
                    SpannableString spanStr = new SpannableString(spanListStr.substring(atIndex, atIndex2));
                    spanStr.setSpan(new CenteredImageSpan(context, R.drawable.ic_link), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FF005DB2")), 1, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(spanStr);
                    searchIndex = atIndex2 + 1;
                    if (atIndex2 > -1) {
                        i = atIndex2 - 1;
                    }
                }
                forStartIndex = searchIndex;
            }
        }
        // Tail after the last token, or the whole text if none matched.
        spannableStringBuilder.append(spanListStr.substring(forStartIndex));
        return spannableStringBuilder;
    }

    /**
     * For an EditText, each ImageSpan's covered text becomes '@' + its source + the prefix marker,
     * and mention ids are collected in text order into a JSON int array. Returns {text, ids}, or
     * two empty strings if anything throws, such as on a non-numeric id.
     */
    public static String[] encodeSpanText(EditText etContent) {
        try {
            String description;
            StringBuilder sb = new StringBuilder();
            int last = 0;
            description = etContent.getText().toString();
            ImageSpan[] imageSpans = etContent.getText().getSpans(0, etContent.getText().length(), ImageSpan.class);
            UserMentionSpan[] userSpans = etContent.getText().getSpans(0, etContent.getText().length(), UserMentionSpan.class);
            // Bubble sort by span start, because the substring steps below need left-to-right
            // order; a span starting before the previous one's end would make substring throw.
            for (int i = 0; i < imageSpans.length - 1; i++) {
                for (int j = 0; j < imageSpans.length - 1 - i; j++) {
                    if (etContent.getText().getSpanStart(imageSpans[j]) > etContent.getText().getSpanStart(imageSpans[j + 1])) {
                        ImageSpan imageSpan = imageSpans[j];
                        imageSpans[j] = imageSpans[j + 1];
                        imageSpans[j + 1] = imageSpan;
                    }
                }
            }

            // Mention spans get the same sort so that the ids follow their order in the text.
            for (int i = 0; i < userSpans.length - 1; i++) {
                for (int j = 0; j < userSpans.length - 1 - i; j++) {
                    if (etContent.getText().getSpanStart(userSpans[j]) > etContent.getText().getSpanStart(userSpans[j + 1])) {
                        UserMentionSpan userImageSpan = userSpans[j];
                        userSpans[j] = userSpans[j + 1];
                        userSpans[j + 1] = userImageSpan;
                    }
                }
            }
            // Text between spans is copied as is and each ImageSpan's covered text is dropped.
            // E.g. an image over 4..7 with source 'x' in 'hey abc ok' gives 'hey @x', the marker,
            // then ' ok'.
            for (int i = 0; i < imageSpans.length; i++) {
                sb.append(description.substring(last, etContent.getText().getSpanStart(imageSpans[i]))).append("@").append(imageSpans[i].getSource()).append(Constants.markerPrefix);
                last = etContent.getText().getSpanEnd(imageSpans[i]);
            }
            sb.append(description.substring(last));
            int[] size = new int[userSpans.length];
            for (int i = 0; i < userSpans.length; i++) {
                size[i] = Integer.parseInt(userSpans[i].getId());
            }
            return new String[]{sb.toString(), JSONArray.toJSONString(size)};
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{"", ""};
        }
    }
}
