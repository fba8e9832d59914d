// Stand-in for the FFmpeg library's FFmpeg class: hands each command to the machine's ffmpeg
// program (ffmpeg on the PATH) and waits for it.
package com.training.ffmpeg;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * execute blocks the calling thread until ffmpeg exits and returns its exit code (0 on success,
 * 255 when cancel stopped it). Log and statistics callbacks run on the calling thread.
 */
public class FFmpeg {
    private static final String FFMPEG_PATH = "ffmpeg";
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d{2}):(\\d{2})\\.(\\d{2})");
    private static final Pattern SPEED = Pattern.compile("speed=\\s*([0-9.]+)x");

    /**
     * The running ffmpeg process, if any; cancel stops it.
     */
    private static volatile Process process;

    /**
     * Splits the command as a shell would for plain words and single quotes, e.g.
     * "-i in.mp4 -vf 'hflip' out.mp4" gives -i, in.mp4, -vf, hflip, out.mp4.
     */
    public static int execute(String command) {
        List<String> arguments = new ArrayList<>();
        StringBuilder word = new StringBuilder();
        boolean inWord = false;
        boolean quoted = false;
        for (char c : command.toCharArray()) {
            if (c == '\'') {
                quoted = !quoted;
                inWord = true;
            } else if (Character.isWhitespace(c) && !quoted) {
                if (inWord) {
                    arguments.add(word.toString());
                    word.setLength(0);
                    inWord = false;
                }
            } else {
                word.append(c);
                inWord = true;
            }
        }
        if (inWord) {
            arguments.add(word.toString());
        }
        return execute(arguments.toArray(new String[0]));
    }

    public static int execute(String[] arguments) {
        List<String> command = new ArrayList<>();
        command.add(FFMPEG_PATH);
        // Never read the keyboard: ffmpeg runs with the given arguments and no input.
        command.add("-nostdin");
        for (String argument : arguments) {
            command.add(argument);
        }

        ProcessBuilder builder = new ProcessBuilder(command);
        builder.redirectInput(new File("/dev/null"));
        builder.redirectOutput(new File("/dev/null"));
        Process running;
        try {
            running = builder.start();
        } catch (IOException e) {
            log("Cannot start " + FFMPEG_PATH + ": " + e.getMessage());
            return 1;
        }
        process = running;
        try {
            try {
                readLog(running);
            } catch (IOException e) {
                // cancel closes the stream while it is read; the exit code still tells the outcome.
                log(e.getMessage());
            }
            return running.waitFor();
        } catch (InterruptedException e) {
            running.destroy();
            Thread.currentThread().interrupt();
            return 1;
        } finally {
            if (process == running) {
                process = null;
            }
        }
    }

    public static void cancel() {
        Process running = process;
        if (running != null) {
            running.destroy();
        }
    }

    /**
     * ffmpeg ends its progress lines with '\r' and other lines with '\n'; both end a line here.
     */
    private static void readLog(Process running) throws IOException {
        Reader reader = new InputStreamReader(running.getErrorStream(), StandardCharsets.UTF_8);
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = reader.read()) != -1) {
            if (c == '\r' || c == '\n') {
                onLine(line.toString());
                line.setLength(0);
            } else {
                line.append((char) c);
            }
        }
        onLine(line.toString());
        reader.close();
    }

    private static void onLine(String line) {
        if (line.trim().isEmpty()) {
            return;
        }
        log(line);
        Matcher time = TIME.matcher(line);
        StatisticsCallback callback = Config.getStatisticsCallback();
        if (callback != null && time.find()) {
            int millis = ((Integer.parseInt(time.group(1)) * 60 + Integer.parseInt(time.group(2))) * 60
                    + Integer.parseInt(time.group(3))) * 1000 + Integer.parseInt(time.group(4)) * 10;
            Matcher speed = SPEED.matcher(line);
            callback.apply(new Statistics(millis, speed.find() ? Double.parseDouble(speed.group(1)) : 0));
        }
    }

    private static void log(String text) {
        LogCallback callback = Config.getLogCallback();
        if (callback != null) {
            callback.apply(new LogMessage(text));
        }
    }
}
