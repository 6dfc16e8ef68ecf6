/*
 * Formats and checks strings for fixed-width fields, display names, file types and document
 * numbers through static methods, none of which keeps anything between calls. Digit strings are
 * padded with zeros on the left (completaZeros, tailPicture9) and text with spaces on the right
 * (pictureX), then cut to the width. pictureXFile upper-cases its input, strips accents with
 * withoutSpecial and passes the result to pictureX. The numeric tailPicture9 overloads turn their
 * argument into text and end in the String version, which leaves the final cut to tail. Apart from
 * inValues and convertColor calling isEmpty, the other helpers work alone.
 */
package com.example.felipe.professorapp.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringUtil {
    public static boolean isEmpty(String value) {
        // Whitespace-only text counts as empty, so "  " gives true; trim removes only characters
        // up to U+0020, not other Unicode spaces.
        return value == null || value.trim().isEmpty();
    }

    /**
     *
     * @param value O que se deve fazer o tail
     * @param tail quantidade de caraties que se desejar
     * @return A string com na mesma quantidade de caracteres
     */
    public static String tail (String value, int tail) {
        // Keeps the last tail characters by clamping the start index at zero: "12345" with tail 3
        // starts at 2 and gives "345", while tail 10 gives calc -5, index 0 and the whole string.
        // A negative tail puts the start past the end and substring throws
        // StringIndexOutOfBoundsException.
        int l = value.length(), calc = l - tail, index = calc < 0 ? 0 : calc;
        return value.substring(index, l);
    }

    /**
     * Left-pads with zeros up to tail characters, one concatenation per missing digit: "123" with
     * tail 5 gives "00123". When the value is already at least tail long, dif is zero or negative,
     * the loop does not run and the value comes back unchanged, never cut.
     */
    public static String completaZeros(String value, int tail) {
        int agenciaLen = value.length() ;
        int dif = tail-agenciaLen;
        for(int i=0 ; i<dif ; i++)
            value = "0" + value;

        return value;
    }

    /**
     * Builds a prefix of whole words, split on single spaces, and stops at the first word that
     * would not fit, so later shorter words are never tried; every kept word is followed by a
     * space, so the result keeps a trailing space.
     */
    public static String cortaNome(String nome, int tamnolimite) {
        String[] nomes = nome.split(" ");
        StringBuilder sb = new StringBuilder();
        for(String n : nomes ) {
            // A word is kept only when its length plus the text so far stays below the limit, so
            // the appended space brings the total to at most tamnolimite. With "Ana Maria Souza"
            // and 10: "Ana " (4), then 5+4=9 keeps "Ana Maria " (10), then 5+10 fails and the loop
            // stops.
            if(n.length() + sb.length() < tamnolimite)
                sb.append(n + " ");
            else
                break;
        }
        // Consecutive spaces in nome yield empty words, each adding one more space while it still
        // fits.
        return sb.toString();
    }

    /**
     * Same left zero padding as the two-argument overload with the width fixed at 8: "4521"
     * becomes "00004521"; longer values are left as they are.
     */
    public static String completaZeros(String value) {
        int agenciaLen = value.length() ;
        int dif= 8 - agenciaLen;
        for(int i=0; i<dif; i++)
            value = "0" + value;

        return value;
    }

    /**
     * Right-aligns by adding spaces on the left until qtd characters: "123" with qtd 6 gives "
     * 123". Longer input is returned whole, not truncated.
     */
    public static String completaBranco(String contacorrente, int qtd) {
        int contaLen = contacorrente.length() ;
        int dif= qtd - contaLen;
        for(int i=0; i<dif; i++)
            contacorrente = " " + contacorrente;

        return contacorrente;
    }

    /**
     * Verifica se a string contem caracteres especiais (aceita apenas letras e números).
     * Retornará true quando não for encontrado, false caso tenha encontrado
     * @param trim String para ser validada
     * @return true | false
     */
    public static boolean naoContemCaracteres(String trim) {
        // The pattern is compiled on each call, and matches() needs the whole string to consist of
        // ASCII letters and digits, with at least one of them. So "abc123" gives true, while "",
        // "a b" and accented text such as "ção" give false.
        Pattern pattern = java.util.regex.Pattern.compile("[a-zA-Z0-9]+");
        Matcher matcher = pattern.matcher(trim);
        return matcher.matches();
    }

    /**
     *
     * @param value O que se deve fazer o tail
     * @param tail quantidade de caraties que se desejar
     * @return A string com na mesma quantidade de caracteres 9
     */
    public static String tailPicture9(Double value, int tail) {
        // longValue drops the fraction toward zero, so 12.9 becomes "12"; a negative value keeps
        // its minus sign in the padded text, so -3.7 with tail 5 becomes "-3" and ends as "000-3".
        String s = String.valueOf(value.longValue());
        return tailPicture9(s, tail);
    }

    /**
     * Converts the Long to decimal text and applies the same zero padding and cut as the String
     * overload.
     */
    public static String tailPicture9(Long value, int tail) {
        String s = String.valueOf(value);
        return tailPicture9(s, tail);
    }

    /**
     *
     * @param value O que se deve fazer o tail
     * @param tail quantidade de caraties que se desejar
     * @return A string com na mesma quantidade de caracteres 9
     */
    public static String tailPicture9(String value, int tail) {
        StringBuilder builder = new StringBuilder();
        // Pads by prepending a full tail count of zeros rather than only the missing ones, then
        // lets tail cut back to the width: "42" with tail 5 becomes "0000042" and then "00042".
        if(value.length() < tail) {
            for(int i = 0; i < tail; i++) builder.append("0");
        }
        builder.append(value);
        // tail keeps the rightmost characters, so input longer than the width loses its leading
        // part: "123456" with tail 4 gives "3456"; input of exactly tail characters comes back
        // unchanged.
        return tail(builder.toString(), tail);
    }

    public static String pictureXFile(String value, int size) {
        // Upper-casing runs first with the default locale, so withoutSpecial mostly meets its
        // upper-case accent classes, and its symbol removal happens before the width is fixed:
        // "Ação!" with size 6 becomes "AÇÃO!", then "ACAO", then "ACAO  ".
        value = value.toUpperCase();
        value = withoutSpecial(value);
        return pictureX(value, size);
    }

    /**
     * Appends str once per count; a zero or negative count gives an empty string.
     */
    public static String repeat(String str, int times){
        StringBuilder builder = new StringBuilder();

        for(int i = 0; i < times; i++) builder.append(str);

        return builder.toString();
    }


    /**
     * Left-justifies value in a field of size characters: shorter text gets trailing spaces and
     * longer text is cut, so "AB" with 4 gives "AB  " and "ABCDEF" with 4 gives "ABCD".
     */
    public static String pictureX(String value, int size) {

        StringBuilder builder = new StringBuilder();
        builder.append(value);

        if(value.length() < size) {
            // The bound uses value, which does not change, not the growing builder, so exactly
            // size minus the original length spaces are added.
            for(int i = 0; i < (size - value.length()); i++) builder.append(" ");
        }

        int len = builder.toString().length();

        // len is clamped to size so substring cuts overlong text; a negative size makes substring
        // throw, so size must be zero or more.
        len = len > size ? size : len;

        return builder.toString().substring(0, len);
    }

    public static boolean soContemNumeros(String value) {
        // Null is rejected here, but an empty string passes the loop with no characters and
        // returns true.
        if(value == null) {
            return false;
        }

        for (char caracter : value.toCharArray()) {
            int ascii = (int) caracter;

            // 48 to 57 are the codes of '0' to '9', so signs, spaces, decimal points and non-ASCII
            // digits all return false: "0123" is true and "-1" is false.
            if (ascii < 48 || ascii > 57) {
                return false;
            }
        }

        return true;
    }

    public static String convertFromUTF8(String s) {
        String out = null;
        try {
            // Reads the characters back as Latin-1 bytes and decodes those bytes as UTF-8, which
            // undoes UTF-8 text that was decoded as Latin-1: "Ã©" becomes "é". Characters outside
            // Latin-1 cannot be encoded and turn into '?' before decoding.
            out = new String(s.getBytes("ISO-8859-1"), "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // Both charset names must be supported by every Java platform, so this branch only
            // satisfies the checked exception.
            return null;
        }
        return out;
    }

    public static String convertToUTF8(String s) {
        String out = null;
        try {
            // The inverse of convertFromUTF8: encodes as UTF-8 and reads each byte as one Latin-1
            // character, so "é" becomes the two characters "Ã©" and plain ASCII stays the same.
            out = new String(s.getBytes("UTF-8"), "ISO-8859-1");
        } catch (java.io.UnsupportedEncodingException e) {
            return null;
        }
        return out;
    }

    /**
     *
     * @param s encoded string just like a web form submission data,
     * with plus and percent signs.
     * @return decoded string
     */
    public static String urlDecode(String s)
    {
        // Decodes form-style text in one pass: '+' becomes a space, '%' followed by hex digits
        // becomes the character with that code, and everything else is copied. Each escape yields
        // one char, so multi-byte UTF-8 sequences are not joined: "%C3%A9" gives the two
        // characters U+00C3 and U+00A9, not "é".
        StringBuffer sbuf = new StringBuffer(0);
        int ich, i, ich2;
        for (i = 0; i < s.length(); i++) {
            ich = s.charAt(i);
            if (ich == '+') {
                sbuf.append(' ');
            } else if (ich == '%') {
                ich = 0;
                // Accumulates up to two hex digits in either case, multiplying by 16 before each
                // one: "%41" gives 4, then 4*16+1 = 65, which is 'A'. The index i advances inside
                // this loop, so the outer loop resumes after the escape; a '%' in the last two
                // positions makes charAt run past the end and throw
                // StringIndexOutOfBoundsException.
                for (int j = 0; j < 2; j++) {
                    ich *= 16;
                    ich2 = s.charAt(++i);
                    if (ich2 >= '0' && ich2 <= '9') {
                        ich += (ich2 - '0');
                    } else if (ich2 >= 'A' && ich2 <= 'F') {
                        ich += (ich2 - 'A' + 10);
                    } else if (ich2 >= 'a' && ich2 <= 'f') {
                        ich += (ich2 - 'a' + 10);
                    } else {
                        // A non-hex character ends the escape after ich was already multiplied,
                        // and that character is consumed and dropped: "%4G" gives 4, then 64, so
                        // '@' is appended and 'G' is lost.
                        break;
                    }
                }
                sbuf.append((char)ich);
            } else {
                sbuf.append((char)ich);
            }
        }
        return (sbuf.toString());
    }

    public static String mime(String extensao) {
        // The extension is matched upper-cased and without a leading dot, so "pdf" and "Pdf" both
        // give application/pdf while ".pdf" matches nothing; a null extension throws
        // NullPointerException here. Checks run in order and the first equal entry returns.
        extensao = extensao.toUpperCase();
        if("ABS".equals(extensao)) return "audio/x-mpeg";
        if("AI".equals(extensao)) return "application/postscript";
        if("AIF".equals(extensao)) return "audio/x-aiff";
        if("AIFC".equals(extensao)) return "audio/x-aiff";
        if("AIFF".equals(extensao)) return "audio/x-aiff";
        if("AIM".equals(extensao)) return "application/x-aim";
        if("ART".equals(extensao)) return "image/x-jg";
        if("ASF".equals(extensao)) return "video/x-ms-asf";
        if("ASX".equals(extensao)) return "video/x-ms-asf";
        if("AU".equals(extensao)) return "audio/basic";
        if("AVI".equals(extensao)) return "video/x-msvideo";
        if("AVX".equals(extensao)) return "video/x-rad-screenplay";
        if("BCPIO".equals(extensao)) return "application/x-bcpio";
        if("BIN".equals(extensao)) return "application/octet-stream";
        if("BMP".equals(extensao)) return "image/bmp";
        if("BODY".equals(extensao)) return "text/html";
        if("CDF".equals(extensao)) return "application/x-netcdf";
        if("CER".equals(extensao)) return "application/x-x509-ca-cert";
        if("CLASS".equals(extensao)) return "application/java";
        if("CPIO".equals(extensao)) return "application/x-cpio";
        if("CSH".equals(extensao)) return "application/x-csh";
        if("CSS".equals(extensao)) return "text/css";
        if("DIB".equals(extensao)) return "image/bmp";
        if("DOC".equals(extensao)) return "application/msword";
        if("DTD".equals(extensao)) return "application/xml-dtd";
        if("DV".equals(extensao)) return "video/x-dv";
        if("DVI".equals(extensao)) return "application/x-dvi";
        if("EPS".equals(extensao)) return "application/postscript";
        if("ETX".equals(extensao)) return "text/x-setext";
        if("EXE".equals(extensao)) return "application/octet-stream";
        if("GIF".equals(extensao)) return "image/gif";
        if("GTAR".equals(extensao)) return "application/x-gtar";
        if("GZ".equals(extensao)) return "application/x-gzip";
        if("HDF".equals(extensao)) return "application/x-hdf";
        if("HTC".equals(extensao)) return "text/x-component";
        if("HTM".equals(extensao)) return "text/html";
        if("HTML".equals(extensao)) return "text/html";
        if("HQX".equals(extensao)) return "application/mac-binhex40";
        if("ICO".equals(extensao)) return "image/x-icon";
        if("IEF".equals(extensao)) return "image/ief";
        if("JAD".equals(extensao)) return "text/vnd.sun.j2me.app-descriptor";
        if("JAR".equals(extensao)) return "application/java-archive";
        if("JAVA".equals(extensao)) return "text/plain";
        if("JNLP".equals(extensao)) return "application/x-java-jnlp-file";
        if("JPE".equals(extensao)) return "image/jpeg";
        if("JPEG".equals(extensao)) return "image/jpeg";
        if("JPG".equals(extensao)) return "image/jpeg";
        if("JS".equals(extensao)) return "text/javascript";
        if("JSF".equals(extensao)) return "text/plain";
        if("JSPF".equals(extensao)) return "text/plain";
        if("KAR".equals(extensao)) return "audio/midi";
        if("LATEX".equals(extensao)) return "application/x-latex";
        if("M3U".equals(extensao)) return "audio/x-mpegurl";
        if("MAC".equals(extensao)) return "image/x-macpaint";
        if("MAN".equals(extensao)) return "application/x-troff-man";
        if("MATHML".equals(extensao)) return "application/mathml+xml";
        if("ME".equals(extensao)) return "application/x-troff-me";
        if("MID".equals(extensao)) return "audio/midi";
        if("MIDI".equals(extensao)) return "audio/midi";
        if("MIF".equals(extensao)) return "application/vnd.mif";
        if("MOV".equals(extensao)) return "video/quicktime";
        if("MOVIE".equals(extensao)) return "video/x-sgi-movie";
        if("MP1".equals(extensao)) return "audio/x-mpeg";
        if("MP2".equals(extensao)) return "audio/mpeg";
        if("MP3".equals(extensao)) return "audio/mpeg";
        if("MP4".equals(extensao)) return "video/mp4";
        if("MPA".equals(extensao)) return "audio/x-mpeg";
        if("MPE".equals(extensao)) return "video/mpeg";
        if("MPEG".equals(extensao)) return "video/mpeg";
        if("MPEGA".equals(extensao)) return "audio/x-mpeg";
        if("MPG".equals(extensao)) return "video/mpeg";
        if("MPV2".equals(extensao)) return "video/mpeg2";
        if("MS".equals(extensao)) return "application/x-troff-ms";
        if("NC".equals(extensao)) return "application/x-netcdf";
        if("ODA".equals(extensao)) return "application/oda";
        if("ODB".equals(extensao)) return "application/vnd.oasis.opendocument.database";
        if("ODC".equals(extensao)) return "application/vnd.oasis.opendocument.chart";
        if("ODF".equals(extensao)) return "application/vnd.oasis.opendocument.formula";
        if("ODG".equals(extensao)) return "application/vnd.oasis.opendocument.graphics";
        if("ODI".equals(extensao)) return "application/vnd.oasis.opendocument.image";
        if("ODM".equals(extensao)) return "application/vnd.oasis.opendocument.text-master";
        if("ODP".equals(extensao)) return "application/vnd.oasis.opendocument.presentation";
        if("ODS".equals(extensao)) return "application/vnd.oasis.opendocument.spreadsheet";
        if("ODT".equals(extensao)) return "application/vnd.oasis.opendocument.text";
        if("OGG".equals(extensao)) return "application/ogg";
        if("OTG".equals(extensao)) return "application/vnd.oasis.opendocument.graphics-template";
        if("OTH".equals(extensao)) return "application/vnd.oasis.opendocument.text-web";
        if("OTP".equals(extensao)) return "application/vnd.oasis.opendocument.presentation-template";
        if("OTS".equals(extensao)) return "application/vnd.oasis.opendocument.spreadsheet-template";
        if("OTT".equals(extensao)) return "application/vnd.oasis.opendocument.text-template";
        if("PBM".equals(extensao)) return "image/x-portable-bitmap";
        if("PCT".equals(extensao)) return "image/pict";
        if("PDF".equals(extensao)) return "application/pdf";
        if("PGM".equals(extensao)) return "image/x-portable-graymap";
        if("PIC".equals(extensao)) return "image/pict";
        if("PICT".equals(extensao)) return "image/pict";
        if("PLS".equals(extensao)) return "audio/x-scpls";
        if("PNG".equals(extensao)) return "image/png";
        if("PNM".equals(extensao)) return "image/x-portable-anymap";
        if("PNT".equals(extensao)) return "image/x-macpaint";
        if("PPM".equals(extensao)) return "image/x-portable-pixmap";
        if("PPS".equals(extensao)) return "application/vnd.ms-powerpoint";
        if("PPT".equals(extensao)) return "application/vnd.ms-powerpoint";
        if("PS".equals(extensao)) return "application/postscript";
        if("PSD".equals(extensao)) return "image/x-photoshop";
        if("QT".equals(extensao)) return "video/quicktime";
        if("QTI".equals(extensao)) return "image/x-quicktime";
        if("QTIF".equals(extensao)) return "image/x-quicktime";
        if("RAS".equals(extensao)) return "image/x-cmu-raster";
        if("RDF".equals(extensao)) return "application/rdf+xml";
        if("RGB".equals(extensao)) return "image/x-rgb";
        if("RM".equals(extensao)) return "application/vnd.rn-realmedia";
        if("ROFF".equals(extensao)) return "application/x-troff";
        if("RTF".equals(extensao)) return "text/rtf";
        if("RTX".equals(extensao)) return "text/richtext";
        if("SH".equals(extensao)) return "application/x-sh";
        if("SHAR".equals(extensao)) return "application/x-shar";
        if("SHTML".equals(extensao)) return "text/x-server-parsed-html";
        if("SMF".equals(extensao)) return "audio/x-midi";
        if("SIT".equals(extensao)) return "application/x-stuffit";
        if("SND".equals(extensao)) return "audio/basic";
        if("SRC".equals(extensao)) return "application/x-wais-source";
        if("SV4CPIO".equals(extensao)) return "application/x-sv4cpio";
        if("SV4CRC".equals(extensao)) return "application/x-sv4crc";
        if("SVG".equals(extensao)) return "image/svg+xml";
        if("SVGZ".equals(extensao)) return "image/svg+xml";
        if("SWF".equals(extensao)) return "application/x-shockwave-flash";
        if("T".equals(extensao)) return "application/x-troff";
        if("TAR".equals(extensao)) return "application/x-tar";
        if("TCL".equals(extensao)) return "application/x-tcl";
        if("TEX".equals(extensao)) return "application/x-tex";
        if("TEXI".equals(extensao)) return "application/x-texinfo";
        if("TEXINFO".equals(extensao)) return "application/x-texinfo";
        if("TIF".equals(extensao)) return "image/tiff";
        if("TIFF".equals(extensao)) return "image/tiff";
        if("TR".equals(extensao)) return "application/x-troff";
        if("TSV".equals(extensao)) return "text/tab-separated-values";
        if("TXT".equals(extensao)) return "text/plain";
        if("ULW".equals(extensao)) return "audio/basic";
        if("USTAR".equals(extensao)) return "application/x-ustar";
        if("VRML".equals(extensao)) return "model/vrml";
        if("VSD".equals(extensao)) return "application/x-visio";
        if("VXML".equals(extensao)) return "application/voicexml+xml";
        if("WAV".equals(extensao)) return "audio/x-wav";
        if("WBMP".equals(extensao)) return "image/vnd.wap.wbmp";
        if("WML".equals(extensao)) return "text/vnd.wap.wml";
        if("WMLC".equals(extensao)) return "application/vnd.wap.wmlc";
        if("WMLS".equals(extensao)) return "text/vnd.wap.wmlscript";
        if("WMLSCRIPTC".equals(extensao)) return "application/vnd.wap.wmlscriptc";
        if("WMV".equals(extensao)) return "video/x-ms-wmv";
        if("WRL".equals(extensao)) return "model/vrml";
        if("XBM".equals(extensao)) return "image/x-xbitmap";
        if("XHT".equals(extensao)) return "application/xhtml+xml";
        if("XHTML".equals(extensao)) return "application/xhtml+xml";
        if("XLS".equals(extensao)) return "application/vnd.ms-excel";
        if("XML".equals(extensao)) return "application/xml";
        if("XPM".equals(extensao)) return "image/x-xpixmap";
        if("XSL".equals(extensao)) return "application/xml";
        if("XSLT".equals(extensao)) return "application/xslt+xml";
        if("XUL".equals(extensao)) return "application/vnd.mozilla.xul+xml";
        if("XWD".equals(extensao)) return "image/x-xwindowdump";
        if("Z".equals(extensao)) return "application/x-compress";
        if("ZIP".equals(extensao)) return "application/zip";

        //office
        if("DOCX".equals(extensao)) return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
        if("DOCM".equals(extensao)) return "application/vnd.ms-word.document.macroEnabled.12";
        if("DOTX".equals(extensao)) return "application/vnd.openxmlformats-officedocument.wordprocessingml.template";
        if("DOTM".equals(extensao)) return "application/vnd.ms-word.template.macroEnabled.12";

        if("XLSX".equals(extensao)) return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
        if("XLSM".equals(extensao)) return "application/vnd.ms-excel.sheet.macroEnabled.12";
        if("XLTX".equals(extensao)) return "application/vnd.openxmlformats-officedocument.spreadsheetml.template";
        if("XLTM".equals(extensao)) return "application/vnd.ms-excel.template.macroEnabled.12";
        if("XLSB".equals(extensao)) return "application/vnd.ms-excel.sheet.binary.macroEnabled.12";
        if("XLAM".equals(extensao)) return "application/vnd.ms-excel.addin.macroEnabled.12";

        if("PPTX".equals(extensao)) return "application/vnd.openxmlformats-officedocument.presentationml.presentation";
        if("PPTM".equals(extensao)) return "application/vnd.ms-powerpoint.presentation.macroEnabled.12";
        if("PPSX".equals(extensao)) return "application/vnd.openxmlformats-officedocument.presentationml.slideshow";
        if("PPSM".equals(extensao)) return "application/vnd.ms-powerpoint.slideshow.macroEnabled.12";
        if("POTX".equals(extensao)) return "application/vnd.openxmlformats-officedocument.presentationml.template";
        if("POTM".equals(extensao)) return "application/vnd.ms-powerpoint.template.macroEnabled.12";
        if("PPAM".equals(extensao)) return "application/vnd.ms-powerpoint.addin.macroEnabled.12";
        if("SLDX".equals(extensao)) return "application/vnd.openxmlformats-officedocument.presentationml.slide";
        if("SLDM".equals(extensao)) return "application/vnd.ms-powerpoint.slide.macroEnabled.12";


        //onenote
        if("ONE".equals(extensao)) return "application/onenote";
        if("ONETOC2".equals(extensao)) return "application/onenote";
        if("ONETMP".equals(extensao)) return "application/onenote";
        if("ONEPKG".equals(extensao)) return "application/onenote";
        if("THMX".equals(extensao)) return "application/vnd.ms-officetheme";

        // Any extension not listed, including an empty one, falls back to the generic binary type.
        return "application/octet-stream";
    }


    public static boolean inValues(String value, String... values){
        // A blank reference value is rejected as well as null, because isEmpty trims before
        // testing.
        if(StringUtil.isEmpty(value)) {
            throw new IllegalArgumentException("É necessário que se passe o valor de referencia");
        }

        if(values == null || values.length == 0) {
            throw new IllegalArgumentException("É necessário que se passe os valores de comparação");
        }

        boolean retorno = false;
        for(int i = 0; i < values.length; i++) {
            // Comparison is exact and case-sensitive, and a null entry in values never matches:
            // inValues("B", "A", "B") is true, inValues("b", "A", "B") is false.
            if(value.equals(values[i])) {
                retorno = true;
                break;
            }
        }

        return retorno;
    }

    public static String withoutSpecial(final String i) {
        // Each row pairs a regex character class with its replacement, and the rows are applied in
        // order with replaceAll on the running result. The array size must equal the number of
        // filled rows, since an unfilled row would pass a null pattern to replaceAll and fail.
        String pattern[][] = new String[17][2] ;
        //á é í ó ú
        pattern[0][0] = "[àáâãä]"; pattern[0][1] = "a";
        pattern[1][0] = "[ÀÁÂÃÄ]"; pattern[1][1] = "A";

        pattern[2][0] = "[èéêë]"; pattern[2][1] = "e";
        pattern[3][0] = "[ÈÉÊË]"; pattern[3][1] = "E";

        pattern[4][0] = "[ìíîï]"; pattern[4][1] = "i";
        pattern[5][0] = "[ÌÍÎÏ]"; pattern[5][1] = "I";

        pattern[6][0] = "[òóôõö]"; pattern[6][1] = "o";
        pattern[7][0] = "[ÒÓÔÕÖ]"; pattern[7][1] = "O";

        pattern[8][0] = "[ùúûü]"; pattern[8][1] = "u";
        pattern[9][0] = "[ÙÚÛÜ]"; pattern[9][1] = "U";

        pattern[10][0] = "[ñ]"; pattern[10][1] = "n";
        pattern[11][0] = "[Ñ]"; pattern[11][1] = "N";

        pattern[12][0] = "[ç]"; pattern[12][1] = "c";
        pattern[13][0] = "[Ç]"; pattern[13][1] = "C";

        pattern[14][0] = "[ýÿ]"; pattern[14][1] = "y";
        pattern[15][0] = "[Ý]"; pattern[15][1] = "Y";

        // This last class deletes the listed symbols instead of replacing them; inside the
        // brackets '$', '^', '*' and '?' are literals. Characters in no class, such as spaces,
        // digits, '-' and '.', pass through: "São Paulo!" becomes "Sao Paulo".
        pattern[16][0] = "[ºª!@#$%¨&*₢§´`^~?]"; pattern[16][1] = "";

        String retorno = i;

        for(int y = 0; y < pattern.length; y++) {
            retorno = retorno.replaceAll(pattern[y][0], pattern[y][1]);
        }

        return retorno;
    }


    /**
     * Com base num nome completo, extraindo os espaços e montando uma string com o
     * tamanho exato de acordo com o limite
     *
     * @param nome         nome completo para truncar.
     * @param tamanhoLimite tamanho limite (getLength (nome)) de forma alguma exceder o tamanho sugerido.
     * @return nome abreviado entre o tamanho máximo sugerido.
     */
    public static String abreviaNome(String nome, int tamanhoLimite) throws Exception {
        // Null is treated as an empty name, and any name already within tamanhoLimite is returned
        // unchanged, original spacing included.
        if (nome == null) {
            nome = "";
        }

        if (nome.length() <= tamanhoLimite) {
            return nome;
        }

        String abreviado = nome;
        final List<String> nomeList = new ArrayList<String>();
        int nomes = 1;
        // Splits on single spaces by hand and counts the words in nomes, so consecutive spaces
        // produce empty words; the text after the last space is added once the loop ends.
        while (nome.indexOf(" ") > -1) {
            nomeList.add(nome.substring(0, nome.indexOf(" ")));
            nome = nome.substring(nome.indexOf(" ") + 1, nome.length());
            nomes++;
        }
        nomeList.add(nome);

        // A single word has nothing to drop, so it is simply cut to the limit: "Maximiliano" with
        // 5 gives "Maxim".
        if (nomes == 1) {
            if (abreviado.length() > tamanhoLimite) {
                abreviado = abreviado.substring(0, tamanhoLimite);
            }
        } else {

            // Drops the last word and rejoins the rest with single spaces until the result fits:
            // "Maria da Silva Santos" (21) with 14 drops "Santos" and returns "Maria da Silva".
            // When no word fits, the list empties and the result is ""; a negative limit makes
            // remove run on an empty list and throw IndexOutOfBoundsException.
            while (abreviado.length() > tamanhoLimite) {
                nomeList.remove(nomeList.size() -1);
                abreviado = "";
                for (int i = 0; i < nomeList.size(); i++) {
                    abreviado += nomeList.get(i).toString();
                    if (i + 1 < nomeList.size()) {
                        abreviado += " ";
                    }
                }
            }

            if (abreviado.length() > tamanhoLimite) {
                abreviado = abreviado.substring(0, tamanhoLimite);
            }
        }

        return abreviado;
    }

    public static String[] unique(String... values) {
        if(values == null) return null;
        // A HashSet drops duplicates but keeps no order, so the returned array may list the values
        // in any order; a null element survives once and an empty input gives an empty array.
        final Set<String> set = new java.util.HashSet<String>();
        for(String s : values) {
            set.add(s);
        }
        return set.toArray(new String[]{});
    }

    public static String cnpj(String cnpj) {
        // Each dot matches one character, so the mask needs 14 digits in a 2-3-3-4-2 split.
        String patternMask = "(..)(...)(...)(....)(..)";
        cnpj = cnpj.replaceAll("[^0-9]", "");
        Pattern pattern = Pattern.compile(patternMask);
        Matcher matcher = pattern.matcher(cnpj);
        // After non-digits are stripped, "12345678000190" becomes "12.345.678/0001-90". With fewer
        // than 14 digits nothing matches and only the bare digits come back; with more, replaceAll
        // formats each complete block of 14 and leaves the leftover digits appended as they are.
        if(matcher.find()){
            cnpj = matcher.replaceAll("$1.$2.$3/$4-$5");
        }
        return cnpj;
    }

    public static String inscricaoMunicipal(String inscricao) {
        // Same approach with an 8-digit 1-3-3-1 mask: "1234567-8" is stripped to "12345678" and
        // formatted as "1.234.567-8"; shorter input stays as bare digits.
        String patternMask = "(.)(...)(...)(.)";
        inscricao = inscricao.replaceAll("[^0-9]", "");
        Pattern pattern = Pattern.compile(patternMask);
        Matcher matcher = pattern.matcher(inscricao);
        if(matcher.find()){
            inscricao = matcher.replaceAll("$1.$2.$3-$4");
        }
        return inscricao;
    }

    public static String capsNome(String str) {
        // Connectives that stay fully lower-case when they appear as whole words.
        List<String> lista = new ArrayList<String>(5);

        lista.add("da");
        lista.add("das");
        lista.add("de");
        lista.add("do");
        lista.add("dos");

        // os separadores também são devolvidos como tokens para manter o texto original
        StringTokenizer st = new StringTokenizer(str, " -", true);
        String resultado = "";

        while (st.hasMoreTokens()) {
            String parte = st.nextToken();
            // Tokens of two or more characters are title-cased unless they match a connective,
            // compared case-insensitively: "JOÃO DA SILVA-SOUZA" becomes "João da Silva-Souza".
            // Case changes use the default locale.
            if (parte.length() > 1) {
                if (lista.contains(parte.toLowerCase())) {
                    parte = parte.toLowerCase();
                } else {
                    parte = parte.substring(0, 1).toUpperCase().concat(parte.substring(1, parte.length()).toLowerCase());
                }
            } else {
                // Single-character tokens, which include the space and hyphen separators, are
                // upper-cased, so an initial or a lone word such as "e" becomes "E".
                parte = parte.toUpperCase();
            }
            resultado += parte;
        }

        return resultado;
    }

    /**
     * Reads one two-digit hex channel from a colour whose first character is skipped and whose
     * next six form RRGGBB, such as "#33CC99". A null or blank colour gives 255.
     */
    public static int convertColor(String rgb, String cor) {
        if(isEmpty(rgb)) return 255;

        // cor selects the pair at positions 1-2, 3-4 or 5-6, so the string needs at least 7
        // characters or substring throws. Any other cor compares the whole string against the
        // table.
        if("R".equals(cor)) rgb = rgb.substring(1, 3);
        if("G".equals(cor)) rgb = rgb.substring(3, 5);
        if("B".equals(cor)) rgb = rgb.substring(5, 7);

        // Only pairs of two equal upper-case hex digits are listed, each worth 17 times the digit:
        // "#33CC99" with "G" takes "CC" and returns 204.
        if("AA".equals(rgb)) return 170;
        if("BB".equals(rgb)) return 187;
        if("CC".equals(rgb)) return 204;
        if("DD".equals(rgb)) return 221;
        if("EE".equals(rgb)) return 238;
        if("FF".equals(rgb)) return 255;
        if("00".equals(rgb)) return 0;
        if("11".equals(rgb)) return 17;
        if("22".equals(rgb)) return 34;
        if("33".equals(rgb)) return 51;
        if("44".equals(rgb)) return 68;
        if("55".equals(rgb)) return 85;
        if("66".equals(rgb)) return 102;
        if("77".equals(rgb)) return 119;
        if("88".equals(rgb)) return 136;
        if("99".equals(rgb)) return 153;

        // Every pair not listed, such as "1A" or lower-case "cc", also gives 255.
        return 255;
    }
}
