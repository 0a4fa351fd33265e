/*
 * Each test feeds typed lines to Server.run and checks the lines it prints. The run loads the
 * compiled plugin from target/classes, and its output holds log records as "[LEVEL] text", player
 * messages prefixed by the player's name, and console messages. Input lines are "join NAME
 * [PERMISSION...]", "NAME /LABEL ARGS" or "/LABEL ARGS" for the console, and the permission "op"
 * grants every one. No input here is "stop", so each run ends at end of input and its output also
 * holds the enable and disable log lines.
 */
package me.yazan.prankman;

import static java.util.Collections.frequency;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;

// Drives the stand-in server as the start does: PrankMan loaded by its plugin.yml, lines typed in.
class PrankManTest {
	/**
	 * The stream autoflushes in UTF-8 so the § colour codes come back intact; "join" lines print
	 * nothing, so the captured lines are only log records and messages.
	 */
	private static List<String> run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Server.run(new BufferedReader(new StringReader(String.join("\n", lines))),
				new PrintStream(out, true, StandardCharsets.UTF_8), new File("target/classes"));
		return out.toString(StandardCharsets.UTF_8).lines().toList();
	}

	private static void assertHas(List<String> lines, String... expected) {
		for (String line : expected) {
			assertTrue(lines.contains(line), line + " missing from " + lines);
		}
	}

	@Test
	void enableAndDisableLogLines() throws Exception {
		// With no input lines, only the two log records appear, in this order.
		assertEquals(List.of("[INFO] PrankMan v1.0 by ExampleDev Enabled!", "[INFO] PrankMan v1.0 by ExampleDev Disabled!"),
				run());
	}

	@Test
	void prankman() throws Exception {
		assertHas(run("join Alex", "Alex /prankman"), "[Alex] §bPrankMan v1.0 by ExampleDev");
	}

	@Test
	void pranks() throws Exception {
		List<String> lines = run("join Bob prankman.view", "Bob /pranks");
		assertHas(lines, "[Bob] §3--------------- §bPrankMan v1.0§3 ---------------",
				"[Bob] §e/fakeban <player> <message>§9: Kicks a player with a fake ban message.");
		// The listing holds eight entries starting with /fake, one for each fake command tested
		// below.
		assertEquals(8, lines.stream().filter(line -> line.startsWith("[Bob] §e/fake")).count());
	}

	@Test
	void fakeopFindsAPlayerByPrefixAndEchoesWhatWasTyped() throws Exception {
		// getPlayer matches "al" to Alex by name prefix, yet the confirmation echoes the typed
		// "al" rather than the player's name.
		assertHas(run("join Steve prankman.fakeop", "join Alex", "Steve /fakeop al"),
				"[Steve] §aFake OP message sent to §eal§a!", "[Alex] §eYou are now op");
	}

	@Test
	void fakedeop() throws Exception {
		assertHas(run("join Steve prankman.fakedeop", "join Alex", "Steve /fakedeop Alex"),
				"[Steve] §aFake Deop message sent to §eAlex§a!", "[Alex] §eYou are no longer op");
	}

	@Test
	void fakechatBroadcastsAnyName() throws Exception {
		// The trailing space in each expected line shows that every message word is followed by a
		// space.
		assertHas(run("join Steve prankman.fakemessage", "join Alex", "Steve /fakechat Notch hi all"),
				"[Steve] §aFake chat message sent!", "[Alex] <Notch> hi all ", "[Steve] <Notch> hi all ",
				"[CONSOLE] <Notch> hi all ");
	}

	@Test
	void fakejoin() throws Exception {
		assertHas(run("join Steve prankman.fakejoin", "join Alex", "Steve /fakejoin Herobrine"),
				"[Steve] §aFake join message sent!", "[Alex] §eHerobrine joined the game");
	}

	@Test
	void fakeleave() throws Exception {
		assertHas(run("join Steve prankman.fakeleave", "join Alex", "Steve /fakeleave Herobrine"),
				"[Steve] §aFake leave message sent!", "[Alex] §eHerobrine left the game");
	}

	@Test
	void fakepayTellsOnlyTheRecipient() throws Exception {
		List<String> lines = run("join Steve prankman.fakepay", "join Alex", "join Bob", "Steve /fakepay Bob Alex 100");
		assertHas(lines, "[Steve] §aFake pay message sent!", "[Alex] §a$100 has been recieved from Bob");
		// Four lines are the two log lines plus the two expected messages, so Bob, named as the
		// payer, gets nothing.
		assertEquals(4, lines.size());
	}

	@Test
	void fakecreative() throws Exception {
		assertHas(run("join Steve prankman.fakecreative", "join Alex", "Steve /fakecreative Alex"),
				"[Steve] §aFake creative message send to Alex", "[Alex] §6Set game mode creative");
	}

	@Test
	void fakebanKicksTheTargetBeforeTheBroadcast() throws Exception {
		List<String> lines = run("join Steve prankman.fakeban prankman.fakeop", "join Alex", "join Bob",
				"Steve /fakeban Alex griefing", "Steve /fakeop Alex");
		assertHas(lines, "[Steve] §aFake ban message sent!", "[Alex] Kicked: You have been banned: griefing ",
				"[Bob] §aAlex has been banned by Steve", "[Steve] §cAlex doesn't exist or is offline!");
		// kickPlayer removes Alex from the online map before the broadcast, so only Bob and Steve
		// receive it, and the later /fakeop Alex finds no one.
		assertFalse(lines.contains("[Alex] §aAlex has been banned by Steve"));
	}

	@Test
	void consoleIsTurnedAway() throws Exception {
		// A line that starts with "/" is typed by the console.
		assertHas(run("/prankman"), "[CONSOLE] §cYou must be a player to run this command!");
	}

	@Test
	void undeclaredLabelNeverReachesThePlugin() throws Exception {
		// Server checks the label against the commands in plugin.yml before calling onCommand, so
		// this reply comes from Server itself.
		assertHas(run("/nosuch"), "[CONSOLE] Unknown command. Type \"/help\" for help.");
	}

	@Test
	void missingPermissionsAreRefused() throws Exception {
		List<String> lines = run("join Alex prankman.fakechat", "Alex /pranks", "Alex /fakeop Bob", "Alex /fakedeop Bob",
				"Alex /fakechat Bob hi", "Alex /fakejoin Bob", "Alex /fakeleave Bob", "Alex /fakepay Bob Alex 1",
				"Alex /fakecreative Bob", "Alex /fakeban Bob x");
		assertHas(lines, "[Alex] §cYou don't have permission to run this command!");
		assertEquals(8, frequency(lines, "[Alex] §cYou do not have permission to run this command!"));
		// Eleven lines are the two log lines plus nine refusals, one for each command, with one
		// refusal worded differently; so prankman.fakechat does not unlock /fakechat, which the
		// test above opens with prankman.fakemessage.
		assertEquals(11, lines.size());
	}

	@Test
	void missingArgumentsAreAskedFor() throws Exception {
		List<String> lines = run("join Steve op", "Steve /fakeop", "Steve /fakedeop", "Steve /fakechat", "Steve /fakechat Notch",
				"Steve /fakejoin", "Steve /fakeleave", "Steve /fakepay", "Steve /fakepay Steve", "Steve /fakepay Steve Steve",
				"Steve /fakecreative", "Steve /fakeban", "Steve /fakeban Steve");
		assertEquals(7, frequency(lines, "[Steve] §cPlease specify a player!"));
		assertEquals(2, frequency(lines, "[Steve] §cPlease specify a message!"));
		assertHas(lines, "[Steve] §cPlease specify a sender!", "[Steve] §cPlease specify a recepiant!",
				"[Steve] §cPlease specify a number!");
		// With "op" every permission passes, so only argument checks answer: twelve commands give
		// the twelve prompts counted here, plus two log lines.
		assertEquals(14, lines.size());
	}

	@Test
	void offlineNamesAreRefused() throws Exception {
		List<String> lines = run("join Steve op", "Steve /fakeop Nobody", "Steve /fakedeop Nobody", "Steve /fakecreative Nobody",
				"Steve /fakeban Nobody x", "Steve /fakepay Nobody Steve 5", "Steve /fakepay Steve Nobody 5");
		assertEquals(6, frequency(lines, "[Steve] §cNobody doesn't exist or is offline!"));
		// Each of the six commands names Nobody once, as target, payer or payee, and gets one
		// refusal; eight lines are these plus the two log lines.
		assertEquals(8, lines.size());
	}
}
