/*
 * Shows one game as plain views and turns the server's game messages into view state and
 * QFGameListener calls. Subclasses supply optionCount and betCmd and route their commands to the
 * protected handlers. Each handler parses the shell's body, updates the fields and CoinManager's
 * balance, and calls render. All view state lives in fields, so messages handled before
 * onCreateView or after onDestroyView are kept and drawn the next time a view exists. Creating the
 * fragment starts the socket connection, a bet button sends a bet request on it, and Retry
 * reconnects.
 */
package com.qf.game.sdk.game.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.qf.game.sdk.QFGameListener;
import com.qf.game.sdk.R;
import com.qf.game.sdk.config.SessionStore;
import com.qf.game.sdk.game.GameResultHolder;
import com.qf.game.sdk.network.socket.SocketConnection;
import com.qf.game.sdk.network.socket.protobuf.ImProtoCommon;
import com.qf.game.sdk.service.coin.CoinManager;
import com.qf.game.sdk.util.Logger;

/**
 * A game shown as plain views: its state, balance, desk, last results and one bet button per
 * option. Opens the SDK's socket session when created. The subclasses map their game's commands
 * onto the handlers here; this class itself is the view of a game (2, 3) the SDK routes nothing
 * to.
 */
public class GameFragment extends Fragment implements View.OnClickListener {

    /**
     * Every bet stakes this many coins; the same number is printed on the buttons and sent in each
     * BetReq.
     */
    public static final int BET_COIN = 10;
    private static final String ARG_GAME_ID = "gameId";

    protected QFGameListener gameListener;

    /**
     * The phase line is kept as a string resource plus format arguments, so render can rebuild it
     * with getString at any time.
     */
    private int phaseRes = R.string.qf_game_connecting;
    private Object[] phaseArgs = new Object[0];
    private String desk = "";
    private String history = "";
    private boolean betting;
    private boolean error;
    private boolean retryShown;

    private View root;

    /**
     * Stores the game id in the arguments, where render reads it for the title, and returns the
     * same fragment it was given.
     */
    public static GameFragment newInstance(GameFragment fragment, int gameId) {
        Bundle args = new Bundle();
        args.putInt(ARG_GAME_ID, gameId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Options a bet can go on (A, B ...), and the bet request of the game.
     */
    protected int optionCount() {
        // The base returns no options, so the plain fragment used for games 2 and 3 draws no bet
        // buttons.
        return 0;
    }

    protected int betCmd() {
        return 0;
    }

    public void setGameListener(QFGameListener gameListener) {
        this.gameListener = gameListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // connect does nothing while a connection is open or being opened, so recreating the
        // fragment doesn't open a second one.
        SocketConnection.getInstance().connect();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.qf_game_fragment, container, false);
        LinearLayout bets = (LinearLayout) root.findViewById(R.id.qf_game_bets);
        // Each button's tag is its option index, which onClick sends as the bet option; option 0
        // is labelled A, 1 is B, and so on.
        for (int option = 0; option < optionCount(); option++) {
            Button button = (Button) inflater.inflate(R.layout.qf_game_bet_button, bets, false);
            button.setText(getString(R.string.qf_game_bet, (char) ('A' + option), BET_COIN));
            button.setTag(option);
            button.setOnClickListener(this);
            bets.addView(button);
        }
        root.findViewById(R.id.qf_game_retry).setOnClickListener(this);
        // Draws the state gathered so far, which may come from messages handled before this view
        // existed.
        render();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With root null, render returns early until a new view is created.
        root = null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.qf_game_retry) {
            error = false;
            retryShown = false;
            // The state is reset before reconnecting so the view shows "connecting" while the
            // socket reopens; reconnect drops the old connection first.
            setPhase(R.string.qf_game_connecting);
            SocketConnection.getInstance().reconnect();
        } else {
            // The option comes from the tag set in onCreateView; the outcome arrives later as the
            // game's bet reply and is handled by onBetReply.
            SocketConnection.getInstance().send(betCmd(), ImProtoCommon.BetReq.newBuilder()
                    .setOption((Integer) v.getTag()).setCoin(BET_COIN).build());
        }
    }

    public void showError(boolean show) {
        error = show;
        render();
    }

    /**
     * Offers the Retry button, which connects again.
     */
    public void retry() {
        retryShown = true;
        render();
    }

    /**
     * Back to no round; after repeated failures (failed) the game gives up until Retry.
     */
    public void reset(boolean failed) {
        betting = false;
        desk = "";
        retryShown = failed;
        // Passing false hides Retry and tells the listener nothing; only a failure reports
        // STATUS_FAILED.
        setPhase(failed ? R.string.qf_game_failed : R.string.qf_game_waiting);
        if (failed && gameListener != null) {
            gameListener.onGameStatusChanged(QFGameListener.STATUS_FAILED);
        }
    }

    /**
     * The desk closed: the game waits for the next one to start.
     */
    public void setReady(boolean ready) {
        // setReady(false) changes nothing.
        if (ready) {
            betting = false;
            setPhase(R.string.qf_game_waiting);
            if (gameListener != null) {
                gameListener.onGameStatusChanged(QFGameListener.STATUS_READY);
            }
        }
    }

    protected void onEnter(ImProtoCommon.SafeShell shell) {
        // A body that doesn't parse leaves every field and the listener untouched.
        ImProtoCommon.EvtDeskUserEnter enter = parse(ImProtoCommon.EvtDeskUserEnter.parser(), shell);
        if (enter == null) {
            return;
        }
        CoinManager.getInstance().setBalance(enter.getBalance());
        betting = enter.getBetting();
        error = false;
        retryShown = false;
        // Entering mid-round while betting is already open enables the buttons at once.
        setPhase(betting ? R.string.qf_game_bets_open : R.string.qf_game_waiting);
        if (gameListener != null) {
            // Entering the desk is reported as a successful start (code 0), followed by
            // STATUS_PLAYING.
            gameListener.onGameStartResult(roomId(), 0, "success");
            gameListener.onGameStatusChanged(QFGameListener.STATUS_PLAYING);
        }
    }

    protected void onRoundStart() {
        betting = false;
        setPhase(R.string.qf_game_round_started);
        if (gameListener != null) {
            gameListener.onGameSingleStart(roomId());
        }
    }

    protected void onBetsOpen() {
        betting = true;
        setPhase(R.string.qf_game_bets_open);
        if (gameListener != null) {
            // The listener gets the balance CoinManager holds now, as set by the latest enter,
            // bet, result or coin message.
            gameListener.onGameCoinExchange(CoinManager.getInstance().getBalance());
        }
    }

    protected void onBetsClosed() {
        betting = false;
        setPhase(R.string.qf_game_bets_closed);
    }

    protected void onBetReply(ImProtoCommon.SafeShell shell) {
        ImProtoCommon.BetRsp bet = parse(ImProtoCommon.BetRsp.parser(), shell);
        if (bet == null) {
            return;
        }
        // The result code is read from GameResultHolder, not from the bet body: 0 means accepted,
        // and anything else is shown as a refusal with that code.
        int ret = GameResultHolder.lastResultCode;
        // The balance from the reply is taken even when the bet was refused.
        CoinManager.getInstance().setBalance(bet.getBalance());
        if (ret == 0) {
            // For a reply of 10 coins on option 1, the phase is formatted with 10 and B.
            setPhase(R.string.qf_game_bet_placed, bet.getCoin(), (char) ('A' + bet.getOption()));
        } else {
            setPhase(R.string.qf_game_bet_refused, ret);
        }
        if (gameListener != null) {
            gameListener.onGameBetResult(roomId(), bet.getCoin(), bet.getBalance(), ret);
        }
    }

    protected void onResult(ImProtoCommon.SafeShell shell) {
        ImProtoCommon.RoundResult result = parse(ImProtoCommon.RoundResult.parser(), shell);
        if (result == null) {
            return;
        }
        betting = false;
        CoinManager.getInstance().setBalance(result.getBalance());
        // The winning option is shown as a letter (result 2 as C) together with this player's win.
        setPhase(R.string.qf_game_result, (char) ('A' + result.getResult()), result.getWinCoin());
        if (gameListener != null) {
            gameListener.onGameSingleEnd(roomId(), result.getWinCoin(), result.getBalance(),
                    result.getMaxWinnerUid(), result.getMaxWinnerCoin());
        }
    }

    protected void onHistory(ImProtoCommon.SafeShell shell) {
        ImProtoCommon.GameHistory gameHistory = parse(ImProtoCommon.GameHistory.parser(), shell);
        if (gameHistory == null) {
            return;
        }
        StringBuilder results = new StringBuilder();
        // Results [0, 2, 1] become "A C B"; trim drops the trailing space, and an empty list gives
        // an empty line.
        for (int result : gameHistory.getResultsList()) {
            results.append((char) ('A' + result)).append(' ');
        }
        history = results.toString().trim();
        render();
        if (gameListener != null) {
            gameListener.onGameHistory(roomId(), gameHistory.getGameType(), gameHistory.getResultsList());
        }
    }

    protected void onDeskInfo(ImProtoCommon.SafeShell shell) {
        ImProtoCommon.DeskInfo info = parse(ImProtoCommon.DeskInfo.parser(), shell);
        if (info != null) {
            // The pool list is printed through its toString, for example [30, 50].
            desk = "pool " + info.getPoolList() + "  " + info.getCountdown() + "s  " + info.getPlayers() + " players";
            render();
        }
    }

    protected void onCoin(ImProtoCommon.SafeShell shell) {
        ImProtoCommon.CoinBalance coin = parse(ImProtoCommon.CoinBalance.parser(), shell);
        if (coin == null) {
            return;
        }
        CoinManager.getInstance().setBalance(coin.getBalance());
        render();
        if (gameListener != null) {
            gameListener.onGameCoinRefresh(coin.getBalance());
        }
    }

    protected void onFullScreen(boolean fullScreen) {
        if (gameListener != null) {
            gameListener.onFullScreen(fullScreen);
        }
    }

    private long roomId() {
        return SessionStore.getInstance().roomId;
    }

    /**
     * A null shell parses as an empty body, which gives a message with default fields rather than
     * null. Null is returned, and logged, only for bytes that are not a valid message.
     */
    private <T> T parse(Parser<T> parser, ImProtoCommon.SafeShell shell) {
        try {
            return parser.parseFrom(shell == null ? ByteString.EMPTY : shell.getBody());
        } catch (InvalidProtocolBufferException e) {
            Logger.error("game message: " + e.getMessage());
            return null;
        }
    }

    private void setPhase(int res, Object... args) {
        phaseRes = res;
        phaseArgs = args;
        render();
    }

    private void render() {
        if (root == null) {
            return;
        }
        // Without arguments, as when the fragment was not made through newInstance, the title
        // shows game 0.
        int gameId = getArguments() == null ? 0 : getArguments().getInt(ARG_GAME_ID);
        ((TextView) root.findViewById(R.id.qf_game_title)).setText(getString(R.string.qf_game_title, gameId));
        ((TextView) root.findViewById(R.id.qf_game_phase)).setText(getString(phaseRes, phaseArgs));
        ((TextView) root.findViewById(R.id.qf_game_balance)).setText(getString(R.string.qf_game_balance, CoinManager.getInstance().getBalance()));
        ((TextView) root.findViewById(R.id.qf_game_desk)).setText(desk);
        ((TextView) root.findViewById(R.id.qf_game_history)).setText(history);
        root.findViewById(R.id.qf_game_error).setVisibility(error ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.qf_game_retry).setVisibility(retryShown ? View.VISIBLE : View.GONE);
        ViewGroup bets = (ViewGroup) root.findViewById(R.id.qf_game_bets);
        // Every child of the bets group follows the betting flag, so the buttons can be clicked
        // only while bets are open.
        for (int i = 0; i < bets.getChildCount(); i++) {
            bets.getChildAt(i).setEnabled(betting);
        }
    }
}
