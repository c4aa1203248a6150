/*
 * A DialogFragment that shows a welcome text built around the app name, which is read from a
 * string resource. The text explains how personal data is handled and asks the user to read the
 * user agreement and privacy policy, whose bracketed titles become coloured, tappable spans.
 * Structure and call order match AgreementConfirmDialog: show forwards to a static AppHolder,
 * onCreateDialog sets the style and window, and onCreateView inflates this dialog's own layout.
 * onViewCreated then builds the spans, wires the two buttons to AgreementClickListener and fetches
 * the activity-scoped MainViewModel. Because requireContext is called while the text is built,
 * onViewCreated must run while the fragment is attached.
 */
package com.ralvera.fmyj.dialog;

import listener.AgreementClickListener;
import listener.AgreementLinkSpan;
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

public final class AgreementDialog extends DialogFragment {
    public MainViewModel mainViewModel;
    /**
     * The holder behind the static show method, shared by every instance; its first argument
     * differs from the confirm dialog's holder.
     */
    public static final AppHolder companion = new AppHolder(5, 0);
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
        return layoutInflater.inflate(2131427764, viewGroup, false);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // Uses the same style resource as the confirm dialog, set before the dialog is created.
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
        // This dialog passes 1 to the shared key listener class, where the confirm dialog passes
        // 0.
        dialog.setOnKeyListener(new DialogKeyListener(1));
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // 拼接欢迎文本，应用名称从资源中获取
        String welcomeText = "欢迎来到"+requireContext().getString(2131820572)+"！ \n为了更好地保护您的权益，在此为您介绍在服务的过程中我们将如何规范安全地收集、存储、保护、使用及对外提供您的信息，请您充分了解：\n请您在使用我们的服务前仔细阅读《用户协议》及《隐私政策》。请您知悉，您同意隐私政策仅代表您已了解应用提供的功能，以及功能运行所需的必要个人信息，并不代表您已同意我们可以收集非必要个人信息，非必要个人信息会根据您使用过程中的授权情况单独征求您的同意。\n相应设备权限并不会默认开启，当涉及重要或敏感的设备权限时，我们会在您使用到相应业务功能时，另行弹窗再次征得您的同意后开启；权限开启后，您还可以随时通过设备设置关闭权限；你不同意开启权限，将不会影响其他非相关业务功能的正常使用。针对个人敏感信息，我们会单独征得您的同意后进行处理。";
        TextView textView = view.findViewById(2131231403);
        int parseColor = Color.parseColor("#00BFFF");
        // LinkMovementMethod is what delivers taps on the text to clickable spans; without it the
        // two link spans would not react.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(welcomeText);

        // The +6 is the length of each bracketed title (a bracket, four characters, a bracket),
        // which makes each end index exclusive. The later indexOf calls repeat the same search and
        // return the same first match. The app name comes before the titles, so these indexes
        // shift with its length. A missing title gives -1, and setSpan then throws.
        int endIndex1 = StringsKt.indexOf(welcomeText, "《用户协议》", 0, false) + 6;
        int endIndex2 = StringsKt.indexOf(welcomeText, "《隐私政策》", 0, false) + 6;
        // 用户协议
        spannableStringBuilder.setSpan(new AgreementLinkSpan(this, 0), StringsKt.indexOf(welcomeText, "《用户协议》", 0, false), endIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 隐私政策
        spannableStringBuilder.setSpan(new AgreementLinkSpan(this, 1), StringsKt.indexOf(welcomeText, "《隐私政策》", 0, false), endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The colour, link and style spans all cover exactly the same ranges, so each whole title,
        // brackets included, is both highlighted and tappable.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(parseColor), StringsKt.indexOf(welcomeText, "《用户协议》", 0, false), endIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(parseColor), StringsKt.indexOf(welcomeText, "《隐私政策》", 0, false), endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 为 "《用户协议》" 和 "《隐私政策》" 部分应用普通字体样式
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.NORMAL), StringsKt.indexOf(welcomeText, "《用户协议》", 0, false), endIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.NORMAL), StringsKt.indexOf(welcomeText, "《隐私政策》", 0, false), endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableStringBuilder);

        // Both buttons use the same listener class, told apart by 0 and 1; the confirm dialog's
        // layout uses the same two view ids.
        view.findViewById(2131230856).setOnClickListener(new AgreementClickListener(this, 0));
        view.findViewById(2131230852).setOnClickListener(new AgreementClickListener(this, 1));
        // The ViewModel is scoped to the activity, so this is the same instance the activity and
        // its other fragments get; with no activity the field stays null.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            this.mainViewModel = new ViewModelProvider(activity).get(MainViewModel.class);
        }
    }

}
