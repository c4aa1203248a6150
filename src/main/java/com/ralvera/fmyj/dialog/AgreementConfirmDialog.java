/*
 * A DialogFragment that shows a short notice asking the user to agree to the user agreement and
 * privacy policy, with both bracketed titles turned into coloured, tappable spans and two buttons
 * wired to AgreementConfirmClickListener. The static show method hands the fragment manager and
 * the agree/refuse functions to a shared AppHolder. The DialogFragment lifecycle then calls
 * onCreateDialog to set the style and window, onCreateView to inflate the layout, and
 * onViewCreated to fill the text and wire the clicks. The spans and listeners are given this
 * fragment, so they can reach its public callbacks and view model.
 */
package com.ralvera.fmyj.dialog;

import listener.AgreementConfirmClickListener;
import listener.AgreementConfirmLinkSpan;
import listener.DialogKeyListener;

import app.AppHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.velvivel.ctl.common.viewmodel.MainViewModel;

import kotlin.text.StringsKt;

public final class AgreementConfirmDialog extends DialogFragment {
    public MainViewModel mainViewModel;
    /**
     * The static show entry point forwards to this single holder, which all instances share;
     * AgreementDialog builds its own holder with a different first argument.
     */
    public static final AppHolder companion = new AppHolder(4, 0);
    /**
     * Public and never assigned inside this class, so any value must be set from outside; the
     * click listeners receive this fragment.
     */
    public Function0<Unit> agreeCallback;
    public Function0<Unit> refuseCallback;

    /**
     * Callers use this static method instead of building the fragment themselves, and all three
     * arguments are passed straight through.
     */
    public static void show(FragmentManager fragmentManager, Function0<Unit> agree, Function0<Unit> refuse) {
        companion.show(fragmentManager, agree, refuse);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(2131427765, viewGroup, false);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // Set before the dialog is created, which is when the style is read.
        setStyle(STYLE_NORMAL, 2131886374);
        Dialog dialog = super.onCreateDialog(bundle);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background leaves only what the inflated layout draws visible
            // around the content.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The key listener gets 0 here and 1 in AgreementDialog, so one listener class serves both
        // dialogs.
        dialog.setOnKeyListener(new DialogKeyListener(0));
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        TextView textView = view.findViewById(2131231403);
        int parseColor = Color.parseColor("#00BFFF");
        // LinkMovementMethod is what delivers taps on the text to clickable spans; without it the
        // two link spans would not react.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // 定义完整文本
        String fullText = "根据国家规定，需同意协议内容后，方可进入应用，您可以通过阅读完整版《用户协议》和《隐私政策》查看详细信息。\n如您同意，请点击\"同意\"开始接受我们的服务。";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(fullText);

        String boldPart1 = "《用户协议》";
        String boldPart2 = "《隐私政策》";

        // 为“《用户协议》”添加点击事件
        int startIndex1 = StringsKt.indexOf(fullText, boldPart1, 0, false);
        int endIndex1 = startIndex1 + boldPart1.length();
        // EXCLUSIVE_EXCLUSIVE stops the span from growing if text is inserted at either edge; the
        // second argument is 0 for this title and 1 for the privacy policy.
        spannableStringBuilder.setSpan(new AgreementConfirmLinkSpan(this, 0), startIndex1, endIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 为“《隐私政策》”添加点击事件
        int startIndex2 = StringsKt.indexOf(fullText, boldPart2, 0, false);
        int endIndex2 = startIndex2 + boldPart2.length();
        spannableStringBuilder.setSpan(new AgreementConfirmLinkSpan(this, 1), startIndex2, endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 为特定部分应用颜色
        spannableStringBuilder.setSpan(new ForegroundColorSpan(parseColor), startIndex1, endIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(parseColor), startIndex2, endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 为特定部分应用普通字体样式
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.NORMAL), startIndex1, endIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.NORMAL), startIndex2, endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableStringBuilder);
        // Both buttons use the same listener class, told apart by 0 and 1; AgreementDialog's
        // layout uses the same two view ids.
        view.findViewById(2131230856).setOnClickListener(new AgreementConfirmClickListener(this, 0));
        view.findViewById(2131230852).setOnClickListener(new AgreementConfirmClickListener(this, 1));
        // The ViewModel is scoped to the activity, so this is the same instance the activity and
        // its other fragments get; with no activity the field stays null.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            this.mainViewModel = new ViewModelProvider(activity).get(MainViewModel.class);
        }
    }

}
