/*
 * Static helpers for numbers in a Brazilian Portuguese setting: rounding to significant digits
 * with BigDecimal, treating null and zero alike as empty, membership tests over boxed arrays,
 * pt-BR formatting and parsing of amounts, grades and zero-padded codes, mean and sample standard
 * deviation, leading-zero handling and CPF check-digit validation. Most members stand alone;
 * isEmpty feeds the membership tests and valueOrZero, and desvioPadrao relies on mediaAritmetica.
 * Several formatting and parsing methods share one static NumberFormat and set its fraction digits
 * on every call, so the last call's settings stay in it until the next one.
 */
package com.example.felipe.professorapp.utils;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.InputMismatchException;
import java.util.List;
import java.util.Locale;

public final class NumberUtil {

    private static Locale      PT_BR = new Locale("pt", "BR");
    /**
     * Used by getValorFormatado, getValorFormatadoAcima and setStringToNumber; every other
     * formatting method builds its own instance.
     */
    private static NumberFormat nf   = NumberFormat.getNumberInstance(PT_BR);

    /**
     * Precision is the digit count of the quantity rounded to a whole number plus two, with
     * truncation: 1234.56 rounds to 1235, four characters, giving precision 6. A negative quantity
     * counts its minus sign as a character, so -5 gives 4.
     */
    public static MathContext adjustableMoneyContext(double quantity) {
        int quantityL = (int) Math.rint(quantity);
        return new MathContext(String.valueOf(quantityL).length() + 2, RoundingMode.DOWN);
    }

    /**
     * Precision here is two significant digits, not two decimal places, with ties going to the
     * even neighbour.
     */
    public static MathContext moneyContext() {
        return new MathContext(2, RoundingMode.HALF_EVEN);
    }

    public static BigDecimal moneyRoundDown(double number) {
        // Building from String.valueOf uses the double's shortest decimal text, such as 0.1,
        // instead of its exact binary expansion.
        BigDecimal bd = new BigDecimal(String.valueOf(number));
        bd = bd.round(NumberUtil.moneyContext());
        // After rounding to two significant digits the scale drop truncates any fraction: 1234.0
        // becomes 1.2E+3 and then 1200, while 0.567 becomes 0.57 and then 0.
        bd = bd.setScale(0, BigDecimal.ROUND_DOWN);
        return bd;
    }

    public static BigDecimal moneyRoundUp(double number) {
        BigDecimal bd = new BigDecimal(String.valueOf(number));
        bd = bd.round(NumberUtil.moneyContext());
        // Same first steps as moneyRoundDown, but any remaining fraction rounds away from zero:
        // 0.567 becomes 0.57 and then 1, and -0.567 becomes -1.
        bd = bd.setScale(0, BigDecimal.ROUND_UP);
        return bd;
    }

    public static boolean isEmpty(Integer num) {
        // Zero counts as empty along with null, so callers cannot tell the two apart.
        return num == null || num == 0;
    }

    public static boolean isEmpty(Long num) {
        return num == null || num == 0;
    }

    /**
     * True when the array is null or empty, or when any single element is null or zero, not only
     * when all are.
     */
    public static boolean isEmpty(Long[] nums) {
        if(nums == null || nums.length == 0) {
            return true;
        }
        for(int i=0; i<nums.length; i++) {
            if(nums[i] == null || nums[i] == 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEmpty(Double num) {
        return num == null || num == 0;
    }
    
    /**Dada um objeto do tipo Integer e alguns objetos de mesmo tipo, verifica se o objeto é existente dentro da lista passada como parametro
     */
    public static boolean inValues(Integer num, Integer... values) {
        // A null or zero reference returns false even if values holds zero.
        if (isEmpty(num)) {
            return false;
        }

        if (values == null || values.length == 0) {
            return false;
        }
        boolean ret = false;
        loop: for (int i = 0; i < values.length; i++) {
            // Comparing unboxed ints avoids identity comparison of Integer objects; a null element
            // reached here throws NullPointerException.
            if (num.intValue() == values[i].intValue()) {
                ret = true;
                break loop;
            }
        }
        return ret;
    }

    /**Dado um valor de referencia (não nulo nem zero) e alguns outros objetos de mesmo tipo, verifica se é existente na lista passada como parametro;
     * lança IllegalArgumentException se a referencia for vazia ou a lista for nula
     */
    public static boolean inValuesAllowEmptyCompare(Long num, Long... values) {
        // Unlike inValues, an empty reference or a null array is an error, while an empty array is
        // just false.
        if (isEmpty(num)) {
            throw new IllegalArgumentException("É necessário que se passe o valor de referencia");
        }

        if (values == null) {
            throw new IllegalArgumentException("É necessário que se passe os valores de comparação");
        }
        if (values.length == 0) {
            return false;
        }
        boolean ret = false;
        loop: for (int i = 0; i < values.length; i++) {
            if (num.longValue() == values[i].longValue()) {
                ret = true;
                break loop;
            }
        }
        return ret;
    }

    /**Dada um objeto do tipo Long e alguns objetos de mesmo tipo, verifica se o objeto é existente dentro da lista 
     */
    public static boolean inValues(Long num, Long... values) {
        if (isEmpty(num)) {
            return false;
        }

        if (values == null || values.length == 0) {
            return false;
        }
        boolean ret = false;
        loop: for (int i = 0; i < values.length; i++) {
            if (num.longValue() == values[i].longValue()) {
                ret = true;
                break loop;
            }
        }
        return ret;
    }
    
    /**Verifica se algum valor de uma lista está contido em outra
     */
    public static boolean inValuesAllowEmptyCompare(Long[] refs, Long... values) {
        // A null or empty refs array returns false before the isEmpty check, so the exception
        // below is thrown only when refs holds a null or zero element.
        if (refs == null || refs.length == 0) {
            return false;
        }

        if (isEmpty(refs)) {
            throw new IllegalArgumentException("É necessário que se passe o valor de referencia");
        }

        if (values == null) {
            throw new IllegalArgumentException("É necessário que se passe os valores de comparação");
        }
        if (values.length == 0) {
            return false;
        }
        boolean ret = false;
        for (int i = 0; i < values.length; i++) {
        	// The labeled break leaves only the inner loop; the outer loop goes on over the
        	// remaining values, and ret, once true, stays true.
        	loop: for (int j = 0; j < refs.length; j++) {
                if (refs[j].longValue() == values[i].longValue()) {
                    ret = true;
                    break loop;
                }
            }
        }
        return ret;
    }

    public static boolean inValues(Long[] refs, Long... values) {
        // Here a refs array with any null or zero element returns false rather than throwing.
        if (isEmpty(refs)) {
            return false;
        }

        if (values == null || values.length == 0) {
            return false;
        }
        boolean ret = false;
        for (int i = 0; i < values.length; i++) {
        	loop: for (int j = 0; j < refs.length; j++) {
                if (refs[j].longValue() == values[i].longValue()) {
                    ret = true;
                    break loop;
                }
            }
        }
        return ret;
    }

    /**Dada um objeto do tipo Double e alguns objetos de mesmo tipo, verifica se o objeto é existente dentro da lista
     */
    public static boolean inValues(Double num, Double... values) {
        if (isEmpty(num)) {
            return false;
        }

        if (values == null || values.length == 0) {
            return false;
        }
        boolean ret = false;
        loop: for (int i = 0; i < values.length; i++) {
            // Exact double equality with no tolerance, so values that differ only by rounding
            // error, such as 0.1 + 0.2 and 0.3, do not match.
            if (num.doubleValue() == values[i].doubleValue()) {
                ret = true;
                break loop;
            }
        }
        return ret;
    }

    /**
     * Two integer digits both ways: 5 becomes 05, and 123 keeps only its low-order digits, giving
     * 23; fractions round half-even to no decimals.
     */
    public static String getDiaMesFormatado(Number num) {
        // A local formatter shadows the shared field, so these settings do not leak into it.
        NumberFormat nf = NumberFormat.getInstance(PT_BR);
        nf.setMaximumIntegerDigits(2);
        nf.setMinimumIntegerDigits(2);
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);
        return nf.format(num);
    }

    public static String getValorFormatado(Number num) {
        if (num == null) {
            return "";
        }
        // Fraction digits are set on every call because getValorFormatadoAcima and
        // setStringToNumber also change the shared formatter; 1234.5 comes out as 1.234,50.
        nf.setMinimumFractionDigits(2);
        nf.setMaximumFractionDigits(2);
        return nf.format(num);
    }
    
    public static String getValorFormatadoBoleto(Number num) {
        if (num == null) {
            return "";
        }
        // instância própria para não desligar o agrupamento do formatador compartilhado
        NumberFormat boletoNf = NumberFormat.getNumberInstance(PT_BR);
        // 1234.5 comes out as 1234,50, with no thousands separator.
        boletoNf.setMinimumFractionDigits(2);
        boletoNf.setMaximumFractionDigits(2);
        boletoNf.setGroupingUsed(false);
        return boletoNf.format(num);
    }

    public static String getValorFormatadoAcima(Number num) {
        if (num == null) {
            return "";
        }
        // Three decimals, 1234.5 giving 1.234,500; the shared formatter keeps this setting until
        // another method resets it.
        nf.setMinimumFractionDigits(3);
        nf.setMaximumFractionDigits(3);
        return nf.format(num);
    }

    public static String getValorFormatadoArquivo(Number num, int numberIntegerDigits) {
        if (num == null) {
            return "";
        }
        // Whole numbers padded to numberIntegerDigits with no separators: 1234.56 with 8 rounds
        // half-even to 1235 and gives 00001235.
        NumberFormat myNf = NumberFormat.getNumberInstance(PT_BR);
        myNf.setMinimumFractionDigits(0);
        myNf.setMaximumFractionDigits(0);
        myNf.setMinimumIntegerDigits(numberIntegerDigits);
        myNf.setGroupingUsed(false);
        return myNf.format(num);
    }

    public static Double setStringToNumber(String value) {
        Number number;
        nf.setMinimumFractionDigits(2);
        nf.setMaximumFractionDigits(2);
        Double ret = null;
        // Null or empty text returns null without parsing.
        if (value != null && !value.equals("")) {
            try {
                // Parsing uses pt-BR separators, so 1.234,56 gives 1234.56 and 1.5 gives 15
                // because the dot is the grouping mark; parse stops at the first character it
                // cannot use, so 12abc gives 12, and only text with no leading number fails, which
                // prints the stack trace and returns null.
                number = nf.parse(value);
                ret = new Double(number.doubleValue());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    public static String getNotaFormatada(Number num) {
        // Own formatter instance set to one decimal, rounding half-even: 7.25 gives 7,2 and 7.75
        // gives 7,8.
        NumberFormat nf = NumberFormat.getNumberInstance(PT_BR);
        if (num == null) {
            return "";
        }
        nf.setMinimumFractionDigits(1);
        nf.setMaximumFractionDigits(1);
        return nf.format(num);
    }

    public static Double setStringToNota(String nota) {
        Number number;
        NumberFormat nf = NumberFormat.getNumberInstance(PT_BR);
        nf.setMinimumFractionDigits(1);
        nf.setMaximumFractionDigits(1);
        Double ret = null;
        if (nota != null && !nota.equals("")) {
            try {
                // A parse failure is swallowed, so unreadable text returns null just like null or
                // empty input; 8,5 gives 8.5.
                number = nf.parse(nota);
                ret = new Double(number.doubleValue());
            } catch (ParseException e) {
            }
        }

        return ret;
    }

    public static Double valueOrZero(Double value) {
        // Zero input is returned as 0d too, since isEmpty treats zero as empty.
        return isEmpty(value) ? 0d : value;
    }

    /**
     * Sample standard deviation with the n - 1 divisor over the non-null entries: for 2, 4, null,
     * 6 the mean is 4, squared deviations sum to 8, 8 / 2 is 4, and the result is 2.
     */
    public static double desvioPadrao(List<Double> values) {
        List<Double> circuitedValues = new ArrayList<>();

        for (Double value : values) {
            if (value != null) {
                circuitedValues.add(value);
            }
        }
        // A single value would divide by zero below, so it returns 0 directly; an empty or
        // all-null list gets past this check and yields NaN from the mean.
        if (circuitedValues.size() == 1) {
            return 0;
        }

        // Passing the unfiltered list matches the filtered one because mediaAritmetica skips nulls
        // itself.
        double media = mediaAritmetica(values);

        double resultadoExponenciacao = 0d;
        for (int i = 0; i < circuitedValues.size(); i++) {
            double current = circuitedValues.get(i);

            resultadoExponenciacao += (current - media) * (current - media);
        }

        return Math.sqrt(1d / (circuitedValues.size() - 1d) * resultadoExponenciacao);

    }

    /**
     * Nulls are left out of both sum and count, so 2, null, 4 gives 3; with no non-null items the
     * result is 0.0 / 0, which is NaN.
     */
    public static double mediaAritmetica(List<Double> values) {
        double soma = 0.0d;
        int quantidadeElementos = 0;

        for (Double item : values) {
            if (item != null) {
                soma += item;
                quantidadeElementos++;
            }

        }
        return soma / quantidadeElementos;
    }

    /**
     * Returns the text from its first non-zero character: 00123 gives 123. If every character is
     * zero the index stays 0 and the input comes back whole, so 000 stays 000.
     */
    public static String eliminaZeroEsquerda(String nuContaFormatada) {
        String conta = "";
        int aux = 0;
        for (int i = 0; i < nuContaFormatada.length(); i++) {
            if (!String.valueOf(nuContaFormatada.charAt(i)).equals("0")) {
                aux = i;
                break;
            }
        }
        conta = nuContaFormatada.substring(aux);
        return conta;
    }

    public static String incrementaZerosEsquerda(String numero, int maxSize) {
        // A number already at or over maxSize gives a zero or negative count, the loop adds
        // nothing and the input returns unchanged; 42 with 5 gives 00042.
        int tamZeros = maxSize - numero.length();
        StringBuilder sb = new StringBuilder();

        for (int i = 1; i <= tamZeros; i++) {

            sb.append("0");
        }
        sb.append(numero);
        return sb.toString();
    }

    /**
     * Pads the incremented value with leading zeros to the original width: "0041" becomes "0042"
     * and "0099" becomes "0100". Text that Integer.parseInt rejects throws NumberFormatException.
     */
    public static String incrementaNumeroCheque(String nuCheque) {

        StringBuilder sb = new StringBuilder();

        int numeroInc = Integer.parseInt(nuCheque);
        numeroInc++;
        // The zeros fill the width that the value leaves, so a value that gains a digit takes the
        // place of one leading zero.
        int tamZeros = nuCheque.length() - String.valueOf(numeroInc).length();

        // When the increment outgrows the whole width, as 9999 becoming 10000, tamZeros is
        // negative and the result is longer than the input.
        for (int i = 0; i < tamZeros; i++) {

            sb.append("0");
        }
        sb.append(numeroInc);
        return sb.toString();
    }

    /**
     * Expects exactly eleven digit characters with no punctuation, so a formatted value such as
     * 123.456.789-09 fails the length test; a null argument throws NullPointerException at the
     * first equals call.
     */
    public static boolean isCPF(String CPF) {
        // considera-se erro CPF's formados por uma sequencia de numeros iguais
        if (CPF.equals("00000000000") || CPF.equals("11111111111") || CPF.equals("22222222222") || CPF.equals("33333333333")
            || CPF.equals("44444444444") || CPF.equals("55555555555") || CPF.equals("66666666666") || CPF.equals("77777777777")
            || CPF.equals("88888888888") || CPF.equals("99999999999") || (CPF.length() != 11))
            return (false);

        char dig10, dig11;
        int sm, i, r, num, peso;

        try {
            // Calculo do 1o. Digito Verificador
            sm = 0;
            peso = 10;
            // The first check digit weighs the first nine digits 10 down to 2: for 111444777 the
            // sum is 162.
            for (i = 0; i < 9; i++) {
                // converte o i-esimo caractere do CPF em um numero:
                // por exemplo, transforma o caractere '0' no inteiro 0
                // (48 eh a posicao de '0' na tabela ASCII)
                num = CPF.charAt(i) - 48;
                sm = sm + (num * peso);
                peso = peso - 1;
            }

            // A remainder of 0 or 1 gives r of 11 or 10, which both map to digit 0; 162 % 11 is 8,
            // so r is 3 and the first check digit is 3.
            r = 11 - (sm % 11);
            if ((r == 10) || (r == 11))
                dig10 = '0';
            else
                dig10 = (char) (r + 48); // converte no respectivo caractere
                                         // numerico

            // Calculo do 2o. Digito Verificador
            sm = 0;
            peso = 11;
            // The second digit weighs the first ten characters 11 down to 2, using the given tenth
            // character rather than dig10; a mismatch there fails the final test anyway. With
            // 111444777 and 3 the sum is 204, remainder 6, digit 5.
            for (i = 0; i < 10; i++) {
                num = CPF.charAt(i) - 48;
                sm = sm + (num * peso);
                peso = peso - 1;
            }

            r = 11 - (sm % 11);
            if ((r == 10) || (r == 11))
                dig11 = '0';
            else
                dig11 = (char) (r + 48);

            // Verifica se os digitos calculados conferem com os digitos informados.
            if ((dig10 == CPF.charAt(9)) && (dig11 == CPF.charAt(10)))
                return (true);
            else
                return (false);
        } catch (InputMismatchException erro) {
            return (false);
        }
    }

}
