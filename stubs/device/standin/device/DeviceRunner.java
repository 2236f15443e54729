/*
 * The start command's runner: a stand-in for the phone (see Device). It starts the app from its
 * launcher under Robolectric, with the stand-in server on the app's base address, and carries out
 * a plain list of steps from the file named by -Dsteps=FILE (or from standard input), printing the
 * screen after each step. Steps, one a line ('#' starts a comment):
 *   tap KEY            tap the view with that id name or that text
 *   type KEY TEXT      type TEXT into the input with that id name (or text)
 *   enter KEY          press the keyboard's enter (search) key in that input
 *   sms KEY PHONE TYPE type into KEY the code the server last texted to PHONE for that SMS type (the phone's inbox)
 *   operator review PHONE KIND [reject]
 *                      the operator's back office approves (or rejects) PHONE's certification under review
 *                      (KIND personal, company or skill); needs the server this runner started
 *   elsewhere PHONE    another phone logs into the IM service as PHONE's user (this one gets the forced-offline
 *                      notice); needs the server this runner started
 *   back               press back
 *   scroll KEY         swipe the list with that id name up to its end (a paged list loads its next page)
 *   wait [SECONDS]     let the app settle; with SECONDS, let its clock run on that long
 *   shot FILE          save a screenshot of the current window as a PNG
 *   picture FILE       put an image where the picture picker finds it
 *   screen             print the current screen again
 */
package standin.device;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.Reader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DeviceRunner {

    public static void main(String[] args) {
        Result r = new JUnitCore().run(DeviceRunner.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // the clock runs on with the steps only: a frame drawn (the home's endless ticker) does not move it on
        ShadowChoreographer.setPaused(true);
        standin.server.StandInServer server = Device.ensureServer();
        Device device = new Device();
        device.launch();
        System.out.println(device.describe());
        String steps = System.getProperty("steps", "");
        try (Reader in = steps.isEmpty() ? new InputStreamReader(System.in) : new FileReader(steps);
             BufferedReader lines = new BufferedReader(in)) {
            String line;
            while ((line = lines.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line);
                String[] w = line.split("\\s+", 3);
                try {
                    switch (w[0]) {
                        case "tap": device.tap(line.substring(4).trim()); break;
                        case "type": device.type(w[1], w.length > 2 ? w[2] : ""); break;
                        case "enter": device.enter(w[1]); break;
                        case "sms": {
                            String[] a = line.split("\\s+");
                            device.type(a[1], server == null ? "" : String.valueOf(server.store().lastSmsCode(a[2], a[3])));
                            break;
                        }
                        case "operator": {
                            String[] a = line.split("\\s+");
                            if (server == null) {
                                System.out.println("! the server runs elsewhere: no back office here");
                            } else if (a[1].equals("review")) {
                                server.store().review(server.store().userIdByPhone(a[2]), a[3], a.length < 5 || !a[4].equals("reject"));
                            }
                            break;
                        }
                        case "elsewhere":
                            if (server == null) {
                                System.out.println("! the server runs elsewhere: PHONE's user is not known here");
                            } else {
                                com.tencent.imsdk.TIMManager.getInstance().loginElsewhere(String.valueOf(server.store().userIdByPhone(w[1])));
                                device.settle();
                            }
                            break;
                        case "back": device.back(); break;
                        case "scroll": device.scrollToEnd(w[1]); break;
                        case "wait":
                            if (w.length > 1) device.waitSeconds(Double.parseDouble(w[1])); else device.settle();
                            break;
                        case "shot": System.out.println("screenshot: " + device.screenshot(w[1]).getAbsolutePath()); break;
                        case "picture": System.out.println("picture: " + device.putPicture(new File(w[1]))); break;
                        case "screen": break;
                        default: System.out.println("unknown step: " + w[0]);
                    }
                } catch (IllegalArgumentException e) {
                    System.out.println("! " + e.getMessage().split("\n")[0]);
                }
                System.out.println(device.describe());
            }
        }
        device.finishAll();
    }
}
