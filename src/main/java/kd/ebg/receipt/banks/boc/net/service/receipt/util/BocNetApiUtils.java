/*
 * Talks to the bank front over HTTP. Each send posts a login carrying oprpwd, reads the token from
 * the answer, then posts the real transaction with that token, so each call costs two round trips.
 * Both posts wrap their fragment in the same msg/head/trans envelope. Each post throws
 * ReceiptException on an I/O failure or when rspcod is not "0000". getTag and getTags read values
 * out of answers by regex, and downloadFile uses send to fetch a file and store it Base64-decoded.
 */
package kd.ebg.receipt.banks.boc.net.service.receipt.util;

import com.google.common.io.ByteStreams;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.receipt.banks.boc.net.service.receipt.BOCNETCommConfig;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.bank.BankFrontProperties;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.receipt.util.EBConfigBuilder;

/**
 * Messages to the bank front: each request logs in first and is then sent with the token it got.
 */
public class BocNetApiUtils {

    private static EBGLogger logger = EBGLogger.getInstance().getLogger(BocNetApiUtils.class);

    public static String send(String bankLoginId, String trncod, String trans) {
        BOCNETCommConfig config = EBConfigBuilder.getInstance().buildConfig(BOCNETCommConfig.class, bankLoginId);
        BankFrontProperties front = EBConfigBuilder.getInstance().buildConfig(BankFrontProperties.class, bankLoginId);
        logger.info("中国银行-发送报文-交易码:{} bankLoginId:{}", trncod, bankLoginId);
        // No token is cached; the login itself goes out with an empty token.
        String token = getTag(post(config, front, "login", "", "<oprpwd>" + config.getOprpwd() + "</oprpwd>"), "token");
        return post(config, front, trncod, token, trans);
    }

    private static String post(BOCNETCommConfig config, BankFrontProperties front, String trncod, String token, String trans) {
        // Values are joined in as text without escaping, so trans must already be a well-formed
        // fragment.
        String message = "<msg><head><termid>" + config.getTermid() + "</termid><custid>" + config.getCustid() + "</custid><cusopr>"
                + config.getCusopr() + "</cusopr><trncod>" + trncod + "</trncod><token>" + token + "</token></head><trans>" + trans + "</trans></msg>";
        String response;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://" + front.getFrontIp() + ":" + front.getFrontPort() + "/").openConnection();
            // Setting doOutput and then writing to the stream makes HttpURLConnection send a POST.
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(message.getBytes(config.getCharset()));
            }
            // The same configured charset encodes the request and decodes the answer; an HTTP
            // error status makes getInputStream throw IOException, which is handled below.
            response = new String(ByteStreams.toByteArray(connection.getInputStream()), config.getCharset());
        } catch (IOException e) {
            logger.error("中国银行-与银行前置机通讯失败：" + e.getMessage(), e);
            throw new ReceiptException(ResManager.loadKDString("与银行前置机通讯失败：", "BocNetApiUtils_0", "ebg-receipt-banks-boc-net") + e.getMessage());
        }
        // An answer with no rspcod tag gives "", so it is rejected as well.
        if (!"0000".equals(getTag(response, "rspcod"))) {
            throw new ReceiptException(ResManager.loadKDString("银行返回失败：", "BocNetApiUtils_1", "ebg-receipt-banks-boc-net") + getTag(response, "rspmsg"));
        }
        return response;
    }

    public static String getTag(String xml, String tag) {
        List<String> values = getTags(xml, tag);
        return values.isEmpty() ? "" : values.get(0);
    }

    public static List<String> getTags(String xml, String tag) {
        List<String> values = new ArrayList<>();
        // The pattern is non-greedy and uses DOTALL, so values may span lines, and
        // "<a>x</a><a>y</a>" yields x then y; an opening tag with attributes does not match.
        Matcher matcher = Pattern.compile("<" + tag + ">(.*?)</" + tag + ">", Pattern.DOTALL).matcher(xml);
        while (matcher.find()) {
            values.add(matcher.group(1));
        }
        return values;
    }

    public static void downloadFile(String bankLoginId, String fileName, String dir) {
        String content = getTag(send(bankLoginId, "download", "<filename>" + fileName + "</filename>"), "content");
        try {
            // Files.write creates or overwrites dir/fileName but does not create dir itself. An
            // empty content writes an empty file. Text outside the basic Base64 alphabet, line
            // breaks included, makes decode throw IllegalArgumentException.
            Files.write(Paths.get(dir, fileName), Base64.getDecoder().decode(content));
        } catch (IOException e) {
            throw new ReceiptException(ResManager.loadKDString("保存银行文件失败：", "BocNetApiUtils_2", "ebg-receipt-banks-boc-net") + e.getMessage());
        }
    }
}
