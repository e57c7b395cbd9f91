/*
 * Runs a bid-entry screen where two auto-complete fields take three-digit numbers and an amount
 * field takes the stake. Bids live in three parallel lists (bidNumbers, bidAmounts, bidTypes), and
 * refreshBids redraws the bid list, bottom bar, count and total from them. removeBid drops one bid
 * from all three lists and then calls refreshBids. The submit button shows a toast when there are
 * no bids, a confirmation dialog when the wallet check passes, and an error dialog otherwise.
 * getFamilyGroup maps a three-digit number to the fixed group of numbers it belongs to.
 */
package com.evveza.androidmatkaa;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tiranga.application.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import base.BaseActivity;

import callback.ResultCallback;

import ui.ActionClickListener;

import app.market.WalletUtil;
import app.market.BidListAdapter;
import app.market.BidRemovalListener;
import app.market.BetConfirmAdapter;
import app.market.TypeSelectListener;
import market.BetSubmitListener;
import app.market.DialogCloseListener;
import market.ActivityTracker;

/**
 * Implements BidRemovalListener so the bid adapter built in refreshBids can be handed this
 * activity and removals reach removeBid.
 */
public class HalfSangamFamily extends BaseActivity implements BidRemovalListener  {
    /**
     * Comma-joined bid types, assigned only when the confirmation dialog is built. It is null
     * before the first successful submit.
     */
    public String selectedGroups;
    /**
     * Replaced in onCreate by the "list" intent extra. The first and second field watchers test
     * typed text against this field, not against the local table of the same name built later in
     * onCreate.
     */
    public ArrayList<String> numbers=new ArrayList<String>();
    public EditText amountInput;

    public static final int ZERO = 0;

    /**
     * Shows the total set by refreshBids. Submit parses this text back into an int for the wallet
     * check, so it must hold a plain decimal integer.
     */
    public TextView totalAmountView;
    public TextView balanceView;

    public Spinner typeSpinner;

    /**
     * Shown only while at least one bid exists, as decided in refreshBids.
     */
    public LinearLayout bottomBar;


    public AutoCompleteTextView firstInput;

    public latobold addButton;
    public latobold submitButton;

    public TextView bidNumberView;
    public TextView titleView;
    public String marketName;
    /**
     * Comma-joined bid numbers, assigned when the confirmation dialog is built.
     */
    public String selectedNumbers;

    public RecyclerView bidRecyclerView;

    public AutoCompleteTextView secondInput;
    public TextView firstTitleView;


    public TextView secondTitleView;



    /**
     * Sum of bidAmounts, recomputed from zero by refreshBids. The confirmation dialog reads it for
     * the total and for the after-deduction balance.
     */
    public int totalAmount=0;


    /**
     * bidNumbers, bidAmounts and bidTypes are parallel lists: index i of each describes the same
     * bid. They must always grow and shrink together, as removeBid does, or the joins and totals
     * pair the wrong values.
     */
    public final ArrayList<String> bidNumbers = new ArrayList<String>();
    public final ArrayList<String> bidAmounts = new ArrayList<String>();
    public final ArrayList<String> bidTypes = new ArrayList<String>();
    /**
     * Filled once in onCreate from the local number table. It serves as the suggestion list for
     * both input fields.
     */
    public final ArrayList<String> familyNumbers = new ArrayList<String>();

    /**
     * Receives the ten single digits "0" to "9" in onCreate.
     */
    public final ArrayList<String> digitNumbers = new ArrayList<String>();


    @Override
    public final void removeBid(int position) {
        // If position is out of range, bidAmounts.remove throws first, so none of the three lists
        // changes. The exception is only printed and the views are still refreshed below.
        try {
            bidAmounts.remove(position);
            bidNumbers.remove(position);
            bidTypes.remove(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshBids();
    }

    /** Rebuilds the adapter, the bottom bar, the number summary and the total from the three lists. */
    public final void refreshBids() {
        // A fresh adapter over the live lists is created on every call and is handed this
        // activity.
        BidListAdapter bidListAdapter = new BidListAdapter(bidNumbers, bidAmounts, bidTypes, this);
        BidListHelper.useLinearLayout(LinearLayoutManager.VERTICAL, bidRecyclerView);
        int bidCount = BidListHelper.setAdapterAndCount(bidRecyclerView, bidListAdapter, bidNumbers);
        // The bar is shown only while the count returned above is positive. GONE removes it from
        // the layout rather than just hiding it.
        if (bidCount > 0) {
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            bottomBar.setVisibility(View.GONE);
        }
        StringBuilder bidCountText = new StringBuilder();
        BidListHelper.showCount(bidNumbers, bidCountText, "", bidNumberView);
        // Reset before summing so repeated refreshes do not accumulate. For example, amounts "10"
        // and "25" give 35. Every entry must be a decimal integer string, or parseInt throws
        // NumberFormatException before the total view is updated.
        totalAmount = 0;

        for (int i = ZERO; i < bidAmounts.size(); i++) {
            totalAmount += Integer.parseInt(bidAmounts.get(i));
        }
        // The total is shown as its decimal text, so 35 appears as "35" for the submit handler to
        // parse again.
        StringBuilder sb = new StringBuilder();
        sb.append(totalAmount);
        sb.append("");
        totalAmountView.setText(sb);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_half_sangam_family);

        firstTitleView = findViewById(R.id.firstitle);

        firstInput =  findViewById(R.id.first);
        secondTitleView =  findViewById(R.id.secondtitle);
        secondInput =  findViewById(R.id.second);
        totalAmountView = findViewById(R.id.totalamount);

        submitButton =   findViewById(R.id.submit);
        ScrollView scrollView = findViewById(R.id.scrollView);



        bidNumberView = findViewById(R.id.bid_number);

        amountInput =  findViewById(R.id.amount);

        addButton =  findViewById(R.id.add);

        bottomBar =  findViewById(R.id.bottom_bar);



        bidRecyclerView = findViewById(R.id.recyclerview);


        bottomBar = findViewById(R.id.bottom_bar);

        balanceView = findViewById(R.id.balance);

        titleView = findViewById(R.id.title);
        typeSpinner = findViewById(R.id.type);

        // The spinner offers exactly OPEN and CLOSE. Selection changes go to a TypeSelectListener
        // built with this activity.
        ArrayList<String> types = new ArrayList<>();
        types.add("OPEN");
        types.add("CLOSE");

         ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(this, R.layout.simple_list_item_3, types);
        typeSpinner.setAdapter(typeAdapter);
        // The digits are added as strings in ascending order.
        digitNumbers.add("0");
        digitNumbers.add("1");
        digitNumbers.add("2");
        digitNumbers.add("3");

        digitNumbers.add("4");
        digitNumbers.add("5");
        digitNumbers.add("6");
        digitNumbers.add("7");



        digitNumbers.add("8");
        digitNumbers.add("9");
        typeSpinner.setOnItemSelectedListener(new TypeSelectListener(this));

        // The header shows the wallet balance as WalletUtil reports it when the screen is created.
        // It is not refreshed later in this class.
        balanceView.setText(WalletUtil.getBalance(this));

        // Replaces the field's initial empty list with the caller's list. getStringArrayListExtra
        // returns null when the extra is absent.
        numbers = getIntent().getStringArrayListExtra("list");


        ActivityResultContracts.GetContent mGetContent = new ActivityResultContracts.GetContent();
        ResultCallback resultCallback = new ResultCallback(8,this);
        // The Activity Result API requires this registration while the activity is being created,
        // before it reaches the started state. That is why it sits in onCreate.
        registerForActivityResult(mGetContent, resultCallback);


        firstInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Focus moves on only once exactly three characters are typed and they match an
                // entry of the numbers field. For example, "12" does nothing, while "123" jumps to
                // the second field when "123" is in that list.
                if (s == null) return;
                if (!s.toString().isEmpty())
                    if (s.length() == 3 && numbers.contains(s.toString())) {
                        secondInput.requestFocus();
                    }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        secondInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null) return;
                if (!s.toString().isEmpty()) {
                    // Same rule as the first field, but a complete valid number moves focus on to
                    // the amount field.
                    if (s.length() == 3 && numbers.contains(s.toString())) {
                        amountInput.requestFocus();
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        amountInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears the field when its whole text is "0" or "-", so an amount cannot start
                // with zero or a minus sign. "10" stays, because only the full text is compared.
                // The setText call re-enters this watcher with empty text, and the isEmpty check
                // stops it there.
                if (!s.toString().isEmpty()) {
                    if (s.toString().equals("0") || s.toString().equals("-")) {
                        amountInput.setText("");
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        getString(R.string.sangam);
        getSharedPreferences("cuevasoft", MODE_PRIVATE);
        View button = findViewById(R.id.back);
        // The back control simply finishes this activity.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getIntent().getStringExtra("game");


        marketName = getIntent().getStringExtra("market");
        // Title is the "market" extra followed by " - Sangam Board". A missing extra shows as
        // "null - Sangam Board", since string concatenation renders null that way.
        titleView.setText(marketName + " - Sangam Board");

        // Set Marquee Properties
        titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A TextView marquee scrolls only while the view is selected or focused, so
        // setSelected(true) starts it. Single-line mode keeps the text on one line so it can
        // scroll sideways.
        titleView.setSelected(true);
        titleView.setSingleLine(true);

        // list aliases the familyNumbers field, so the addAll below fills the field itself. The
        // local numbers shadows the field from here on, while the watchers declared above still
        // use the field.
        ArrayList<String> list = familyNumbers;
        ArrayList<String> numbers = new ArrayList<String>();
        numbers.add("100");
        numbers.add("119");
        numbers.add("155");
        numbers.add("227");
        numbers.add("335");
        numbers.add("344");
        numbers.add("399");
        numbers.add("588");
        numbers.add("669");

        {
            // The nested blocks only group the additions; they add no condition or scope. Every
            // number is therefore appended in the order written.
            numbers.add("128");
            numbers.add("137");
            numbers.add("146");
            numbers.add("236");
            numbers.add("245");
            numbers.add("290");
            numbers.add("380");
            numbers.add("470");
            numbers.add("489");
            numbers.add("560");
            numbers.add("678");
            numbers.add("579");

            {
                numbers.add("200");
                numbers.add("110");
                numbers.add("228");
                numbers.add("255");
                numbers.add("336");
                numbers.add("499");
                numbers.add("660");
                numbers.add("688");
                numbers.add("778");
                numbers.add("129");
                numbers.add("138");
                numbers.add("147");
                {
                    numbers.add("156");
                    numbers.add("237");
                    numbers.add("246");
                    numbers.add("345");
                    numbers.add("390");
                    numbers.add("480");
                    numbers.add("570");
                    numbers.add("679");
                    numbers.add("589");
                    numbers.add("300");
                    numbers.add("166");
                    numbers.add("229");

                    {
                        numbers.add("337");
                        numbers.add("355");
                        numbers.add("445");
                        numbers.add("599");
                        numbers.add("779");
                        numbers.add("788");
                        numbers.add("120");
                        numbers.add("139");
                        {
                            numbers.add("148");
                            numbers.add("157");
                            numbers.add("238");
                            numbers.add("247");
                            numbers.add("256");
                            numbers.add("346");
                            numbers.add("490");
                            numbers.add("580");
                            numbers.add("670");
                            numbers.add("689");
                            numbers.add("400");
                            numbers.add("112");
                            {
                                numbers.add("220");
                                numbers.add("266");
                                numbers.add("338");
                                numbers.add("446");
                                numbers.add("455");
                                numbers.add("699");
                                numbers.add("770");
                                numbers.add("130");
                                numbers.add("149");
                                numbers.add("158");
                                numbers.add("167");
                                numbers.add("239");
                                {
                                    numbers.add("248");
                                    numbers.add("257");
                                    numbers.add("347");
                                    numbers.add("356");
                                    numbers.add("590");
                                    numbers.add("680");
                                    numbers.add("789");
                                    numbers.add("500");
                                    numbers.add("113");
                                    numbers.add("122");
                                    numbers.add("177");
                                    numbers.add("339");
                                    {
                                        numbers.add("366");
                                        numbers.add("447");
                                        numbers.add("799");
                                        numbers.add("889");
                                        numbers.add("140");
                                        numbers.add("159");
                                        numbers.add("168");
                                        numbers.add("230");
                                        {
                                            numbers.add("249");
                                            numbers.add("258");
                                            numbers.add("267");
                                            numbers.add("348");
                                            numbers.add("357");
                                            numbers.add("456");
                                            numbers.add("690");
                                            numbers.add("780");
                                            numbers.add("600");
                                            numbers.add("114");
                                            numbers.add("277");
                                            numbers.add("330");
                                            {
                                                numbers.add("448");
                                                numbers.add("466");
                                                numbers.add("556");
                                                numbers.add("880");
                                                numbers.add("899");
                                                numbers.add("123");
                                                numbers.add("150");
                                                numbers.add("169");
                                                numbers.add("178");
                                                numbers.add("240");
                                                numbers.add("259");
                                                numbers.add("268");
                                                {
                                                    numbers.add("349");
                                                    numbers.add("358");
                                                    numbers.add("457");
                                                    numbers.add("367");
                                                    numbers.add("790");
                                                    numbers.add("700");
                                                    numbers.add("115");
                                                    numbers.add("133");
                                                    numbers.add("188");
                                                    numbers.add("223");
                                                    numbers.add("377");
                                                    numbers.add("449");
                                                    {
                                                        numbers.add("557");
                                                        numbers.add("566");
                                                        numbers.add("124");
                                                        numbers.add("160");
                                                        numbers.add("179");
                                                        numbers.add("250");
                                                        numbers.add("269");
                                                        numbers.add("278");
                                                        {
                                                            numbers.add("340");
                                                            numbers.add("359");
                                                            numbers.add("368");
                                                            numbers.add("458");
                                                            numbers.add("467");
                                                            numbers.add("890");
                                                            numbers.add("800");
                                                            numbers.add("116");
                                                            numbers.add("224");
                                                            numbers.add("233");
                                                            numbers.add("288");
                                                            numbers.add("440");
                                                            {
                                                                numbers.add("477");
                                                                numbers.add("558");
                                                                numbers.add("990");
                                                                numbers.add("125");
                                                                numbers.add("134");
                                                                numbers.add("170");
                                                                numbers.add("189");
                                                                numbers.add("260");
                                                                {
                                                                    numbers.add("279");
                                                                    numbers.add("350");
                                                                    numbers.add("369");
                                                                    numbers.add("378");
                                                                    numbers.add("459");
                                                                    numbers.add("567");
                                                                    numbers.add("468");
                                                                    numbers.add("900");
                                                                    numbers.add("117");
                                                                    numbers.add("144");
                                                                    numbers.add("199");
                                                                    numbers.add("225");
                                                                    {
                                                                        numbers.add("388");
                                                                        numbers.add("559");
                                                                        numbers.add("577");
                                                                        numbers.add("667");
                                                                        numbers.add("126");
                                                                        numbers.add("135");
                                                                        numbers.add("180");
                                                                        numbers.add("234");
                                                                        {
                                                                            numbers.add("270");
                                                                            numbers.add("289");
                                                                            numbers.add("360");
                                                                            numbers.add("379");
                                                                            numbers.add("450");
                                                                            numbers.add("469");
                                                                            numbers.add("478");
                                                                            numbers.add("568");
                                                                            {
                                                                                numbers.add("550");
                                                                                numbers.add("668");
                                                                                numbers.add("244");
                                                                                numbers.add("299");
                                                                                numbers.add("226");
                                                                                numbers.add("488");
                                                                                numbers.add("677");
                                                                                numbers.add("118");
                                                                                {
                                                                                    numbers.add("334");
                                                                                    numbers.add("127");
                                                                                    numbers.add("136");
                                                                                    numbers.add("145");
                                                                                    numbers.add("190");
                                                                                    numbers.add("235");
                                                                                    numbers.add("280");
                                                                                    numbers.add("370");
                                                                                    numbers.add("479");
                                                                                    numbers.add("460");
                                                                                    numbers.add("569");
                                                                                    numbers.add("389");
                                                                                    {

                                                                                        numbers.add("578");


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

        // Appends the whole table in insertion order, which is the order the suggestions use. Each
        // new activity instance starts with an empty familyNumbers, so this runs against an empty
        // list.
        list.addAll(numbers);


         // Each field gets its own adapter over the same list. Filtering in one field therefore
         // does not change the suggestions in the other.
         ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.simple_list_item_3, list);
        firstInput.setAdapter(adapter);

         ArrayAdapter<String> secondAdapter = new ArrayAdapter<String>(this, R.layout.simple_list_item_3, list);
        secondInput.setAdapter(secondAdapter);

        // The add button's behaviour is delegated to an ActionClickListener created with 7 and
        // this activity.
        addButton.setOnClickListener(new ActionClickListener(7,this));

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order: an empty bid list shows a toast. Otherwise the total text
                // set by refreshBids is parsed and passed to the wallet check, and a failed check
                // falls to the error dialog.
                if (bidNumbers.size() == 0) {
                    Toast.makeText(HalfSangamFamily.this, "Please select A valid number", Toast.LENGTH_SHORT).show();
                } else if (WalletUtil.hasEnoughBalance(HalfSangamFamily.this, Integer.parseInt(totalAmountView.getText().toString()))) {


                    selectedNumbers = "";
                    selectedGroups = "";


                    // The parallel lists join in the same order, so the i-th items of the three
                    // strings describe one bid. For example, numbers 123 and 456 become "123,456".
                    selectedNumbers =  TextUtils.join(",", bidNumbers);
                    String selectedAmounts = TextUtils.join(",", bidAmounts);
                    selectedGroups =  TextUtils.join(",", bidTypes);

                    // Cancelable, so back presses and outside touches dismiss the confirmation
                    // dialog, unlike the error dialog below.
                    final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(HalfSangamFamily.this);
                    final View customLayout = LayoutInflater.from(HalfSangamFamily.this).inflate(R.layout.bet_confirm, null);
                    builder.setView(customLayout);

                    builder.setCancelable(true);
                    final android.app.AlertDialog dialog = builder.create();

                    // These locals shadow the activity's titleView and balanceView fields and
                    // point at views inside the dialog layout. Setting them does not touch the
                    // screen's own header.
                    final TextView titleView = customLayout.findViewById(R.id.title);
                    final RecyclerView recyclerView = customLayout.findViewById(R.id.recycler);

                    final TextView bidView = customLayout.findViewById(R.id.total_bid);
                    final TextView amountView = customLayout.findViewById(R.id.total_amount);
                    final TextView cancel = customLayout.findViewById(R.id.cancel);
                    final TextView submit = customLayout.findViewById(R.id.submit);
                    final TextView balanceView = customLayout.findViewById(R.id.before_deduction);
                    final TextView deductionView = customLayout.findViewById(R.id.after_deduction);

                    Date currentTime = Calendar.getInstance().getTime();

                    // The date uses a two-digit day, the locale's abbreviated month name and a
                    // four-digit year. The title shows it after the market name and " - ".
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
                    String strDate = simpleDateFormat.format(currentTime);


                    StringBuffer sb = new StringBuffer();
                    sb.append(marketName).append(" - ").append(strDate);
                    titleView.setText(sb);


                    // The count comes from bidNumbers and the amount from the totalAmount field
                    // kept by refreshBids, so both match the list behind the dialog.
                    bidView.setText("" + bidNumbers.size());
                    StringBuffer sb2 = new StringBuffer();
                    sb2.append(totalAmount);
                    sb2.append("");
                    amountView.setText(sb2);

                    balanceView.setText(WalletUtil.getBalance(HalfSangamFamily.this));

                    // Before and after values both come from WalletUtil; the after value is given
                    // the total that would be deducted.
                    deductionView.setText(WalletUtil.getBalanceAfter(HalfSangamFamily.this, totalAmount));


                    // The dialog shows the same three lists through its own adapter and a vertical
                    // LinearLayoutManager.
                    BetConfirmAdapter adapter = new BetConfirmAdapter(bidNumbers, bidAmounts, bidTypes);
                    recyclerView.setLayoutManager(new LinearLayoutManager(HalfSangamFamily.this));
                    recyclerView.setAdapter(adapter);

                    // Inside this anonymous listener, this is the click listener, not the
                    // activity, so the activity is passed as HalfSangamFamily.this.
                    submit.setOnClickListener(new BetSubmitListener(HalfSangamFamily.this, 3, dialog));

                    // Cancel is handled by a DialogCloseListener holding this dialog.
                    cancel.setOnClickListener(new DialogCloseListener(dialog, 1));
                    // A transparent window background lets the custom layout's own shape show
                    // instead of the default dialog frame.
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.show();

                } else {
                    final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(HalfSangamFamily.this);

                    final View customLayout = LayoutInflater.from(HalfSangamFamily.this).inflate(R.layout.msg_dialog_error, null);

                    final TextView cancel = customLayout.findViewById(R.id.close);
                    final TextView msgView = customLayout.findViewById(R.id.msg);
                    builder.setView(customLayout);
                    // Not cancelable, so back presses and outside touches leave the dialog open.
                    // The close control's listener, wired below, is the way out.
                    builder.setCancelable(false);
                    final android.app.AlertDialog dialog = builder.create();

                    cancel.setOnClickListener(new DialogCloseListener(dialog, 4));

                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.show();

                }
            }
        });



    }


    /**
     * Returns, as a new array, the group the given three-digit string belongs to, including the
     * input itself. Any member of a group yields the same array; for example, "157" and "670" both
     * give the eight numbers from "120" to "670". Groups hold four, six or eight numbers. A string
     * with no case, such as "101" or an empty string, reaches the empty-array return. A null
     * argument makes the String switch throw NullPointerException.
     */
    public final String[] getFamilyGroup(String str) {

        switch (str) {
            case "100":
            case "150":
            case "155":
            case "556":
            case "560":
            case "600":
                return new String[]{"100", "150", "155", "556", "560", "600"};

            case "110":
            case "115":
            case "156":
            case "160":
            case "566":
            case "660":
                return new String[]{"110", "115", "156", "160", "566", "660"};

            case "120":
            case "125":
            case "157":
            case "170":
            case "256":
            case "260":
            case "567":
            case "670":
                return new String[]{"120", "125", "157", "170", "256", "260", "567", "670"};

            case "130":
            case "135":
            case "158":
            case "180":
            case "356":
            case "360":
            case "568":
            case "680":
                return new String[]{"130", "135", "158", "180", "356", "360", "568", "680"};

            case "140":
            case "145":
            case "159":
            case "190":
            case "456":
            case "460":
            case "569":
            case "690":
                return new String[]{"140", "145", "159", "190", "456", "460", "569", "690"};

            case "200":
            case "250":
            case "255":
            case "557":
            case "570":
            case "700":
                return new String[]{"200", "250", "255", "557", "570", "700"};

            case "220":
            case "225":
            case "257":
            case "270":
            case "577":
            case "770":
                return new String[]{"220", "225", "257", "270", "577", "770"};
            case "230":
            case "235":
            case "258":
            case "280":
            case "357":
            case "370":
            case "578":
            case "780":
                return new String[]{"230", "235", "258", "280", "357", "370", "578", "780"};

            case "240":
            case "245":
            case "259":
            case "290":
            case "457":
            case "470":
            case "579":
            case "790":
                return new String[]{"240", "245", "259", "290", "457", "470", "579", "790"};
            case "300":
            case "350":
            case "355":
            case "558":
            case "580":
            case "800":
                return new String[]{"300", "350", "355", "558", "580", "800"};


            case "330":
            case "335":
            case "358":
            case "380":
            case "588":
            case "880":
                return new String[]{"330", "335", "358", "380", "588", "880"};


            case "340":
            case "345":
            case "359":
            case "390":
            case "458":
            case "480":
            case "589":
            case "890":
                return new String[]{"340", "345", "359", "390", "458", "480", "589", "890"};


            case "400":
            case "450":
            case "455":
            case "559":
            case "590":
            case "900":
                return new String[]{"400", "450", "455", "559", "590", "900"};

            case "440":
            case "445":
            case "459":
            case "490":
            case "599":
            case "990":
                return new String[]{"440", "445", "459", "490", "599", "990"};

            // This group returns "000" first in its array, though "000" is its last case label.
            case "500":
            case "550":
            case "555":
            case "000":
                return new String[]{"000", "500", "550", "555"};

            case "113":
            case "118":
            case "136":
            case "168":
            case "366":
            case "668":
                return new String[]{"113", "118", "136", "168", "366", "668"};
            case "114":
            case "119":
            case "146":
            case "169":
            case "466":
            case "669":
                return new String[]{"114", "119", "146", "169", "466", "669"};
            case "122":
            case "127":
            case "177":
            case "226":
            case "267":
            case "677":
                return new String[]{"122", "127", "177", "226", "267", "677"};

            case "123":
            case "128":
            case "137":
            case "178":
            case "236":
            case "268":
            case "367":
            case "678":
                return new String[]{"123", "128", "137", "178", "236", "268", "367", "678"};

            case "124":
            case "129":
            case "147":
            case "179":
            case "246":
            case "269":
            case "467":
            case "679":
                return new String[]{"124", "129", "147", "179", "246", "269", "467", "679"};

            case "133":
            case "138":
            case "188":
            case "336":
            case "368":
            case "688":
                return new String[]{"133", "138", "188", "336", "368", "688"};

            case "134":
            case "139":
            case "148":
            case "189":
            case "346":
            case "369":
            case "468":
            case "689":
                return new String[]{"134", "139", "148", "189", "346", "369", "468", "689"};

            case "144":
            case "149":
            case "199":
            case "446":
            case "469":
            case "699":
                return new String[]{"144", "149", "199", "446", "469", "699"};


            // Groups built on triple digits such as "111" hold four numbers, like the "000" group.
            case "111":
            case "116":
            case "166":
            case "666":
                return new String[]{"111", "116", "166", "666"};
            case "222":
            case "227":
            case "277":
            case "777":
                return new String[]{"222", "227", "277", "777"};
            case "333":
            case "338":
            case "388":
            case "888":
                return new String[]{"333", "338", "388", "888"};
            case "444":
            case "449":
            case "499":
            case "999":
                return new String[]{"444", "449", "499", "999"};

            case "112":
            case "117":
            case "126":
            case "167":
            case "266":
            case "667":
                return new String[]{"112", "117", "126", "167", "266", "667"};
            case "223":
            case "228":
            case "237":
            case "278":
            case "377":
            case "778":
                return new String[]{"223", "228", "237", "278", "377", "778"};
            case "334":
            case "339":
            case "348":
            case "389":
            case "488":
            case "889":
                return new String[]{"334", "339", "348", "389", "488", "889"};

            case "344":
            case "349":
            case "399":
            case "448":
            case "489":
            case "899":
                return new String[]{"344", "349", "399", "448", "489", "899"};


            case "224":
            case "229":
            case "247":
            case "279":
            case "477":
            case "779":
                return new String[]{"224", "229", "247", "279", "477", "779"};
            case "233":
            case "238":
            case "288":
            case "337":
            case "378":
            case "788":
                return new String[]{"233", "238", "288", "337", "378", "788"};
            case "234":
            case "239":
            case "248":
            case "289":
            case "347":
            case "379":
            case "478":
            case "789":
                return new String[]{"234", "239", "248", "289", "347", "379", "478", "789"};


            case "244":
            case "249":
            case "299":
            case "447":
            case "479":
            case "799":
                return new String[]{"244", "249", "299", "447", "479", "799"};
        }
        // Reached for any input without a case. Callers get a zero-length array rather than null,
        // so a loop over the result does nothing.
        return new String[0];
    }


    @Override
    public final void onPause() {
        super.onPause();
        // ActivityTracker is notified after the framework's own pause handling. onResume follows
        // the same order after resuming.
        ActivityTracker.onPaused();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ActivityTracker.onResumed();
    }
}
