/*
 * Runs one FFmpeg command built through Editor, which sets either a single command string or an
 * argument array, an FFCameraListener and an option to delete an existing output file. execute
 * registers log and statistics callbacks that forward to the listener, optionally deletes the
 * output file, runs FFmpeg and passes its return code to onFinish. The command string wins when
 * both forms are set, and onError is called when neither is set.
 */
package com.training.camera.process;

import com.training.ffmpeg.Config;
import com.training.ffmpeg.FFmpeg;
import com.training.ffmpeg.LogCallback;
import com.training.ffmpeg.LogMessage;
import com.training.ffmpeg.Statistics;
import com.training.ffmpeg.StatisticsCallback;

import java.io.File;

public class FFCamera {
    /**
     * Listeners compare the return code passed to onFinish against these values.
     */
    public static final int SUCCESS = 0;
    public static final int CANCEL = 255;

    private String command;
    private String[] arrayCommand;
    private FFCameraListener ffCameraListener;
    private boolean deleteOldFile = false;

    public FFCamera() {
    }

    public void execute() {
        // These callbacks are registered through static Config calls on every execute rather than
        // once per instance.
        Config.enableLogCallback(new LogCallback() {
            @Override
            public void apply(LogMessage message) {
                if (ffCameraListener != null) {
                    ffCameraListener.onDebug(message.getText());
                }
            }
        });
        Config.enableStatisticsCallback(new StatisticsCallback() {
            @Override
            public void apply(Statistics newStatistics) {
                if (ffCameraListener != null) {
                    ffCameraListener.onProgress(newStatistics.getTime(), newStatistics.getSpeed());
                }
            }
        });

        if (command != null) {
            // The output file is the last token of the command.
            if (deleteOldFile) {
                // The string is split on single spaces. For example, "-i a.mp4 -vf 'hflip'
                // out.mp4" yields "out.mp4" as the last token.
                String[] commandTokens = command.split(" ");
                File file = new File(commandTokens[commandTokens.length - 1]);
                if (file.exists()) {
                    file.delete();
                }
            }
            // onFinish runs only after FFmpeg.execute returns, on the same thread.
            int rc = FFmpeg.execute(command);
            if (ffCameraListener != null) {
                ffCameraListener.onFinish(rc);
            }
        } else if (arrayCommand != null) {
            if (deleteOldFile) {
                File file = new File(arrayCommand[arrayCommand.length - 1]);
                if (file.exists()) {
                    file.delete();
                }
            }
            int rc = FFmpeg.execute(arrayCommand);
            if (ffCameraListener != null) {
                ffCameraListener.onFinish(rc);
            }
        } else {
            if (ffCameraListener != null) {
                ffCameraListener.onError("Command not found!");
            }
        }
    }

    public void cancel() {
        // The cancel goes through the static FFmpeg entry point and is not tied to this instance's
        // command.
        FFmpeg.cancel();
    }

    /**
     * Every setter changes the same FFCamera instance, and apply returns that instance rather than
     * a copy. Setter calls made after apply therefore still change the returned object.
     */
    public static class Editor {
        private FFCamera ffCamera;

        public Editor() {
            ffCamera = new FFCamera();
        }

        public Editor setCommand(String command) {
            this.ffCamera.command = command;
            return this;
        }

        public Editor setArrayCommand(String[] arrayCommand) {
            this.ffCamera.arrayCommand = arrayCommand;
            return this;
        }

        public Editor deleteOldFile(boolean deleteOldFile) {
            this.ffCamera.deleteOldFile = deleteOldFile;
            return this;
        }

        public Editor setFFCameraListener(FFCameraListener ffCameraListener) {
            this.ffCamera.ffCameraListener = ffCameraListener;
            return this;
        }

        public FFCamera apply() {
            return this.ffCamera;
        }
    }
}
