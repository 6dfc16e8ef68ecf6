/*
 * Stand-in for the school's server, which can't be had here: a small working replacement written
 * from what the app sends and reads. It answers POST <url.conexao>/professorApp.do?deliberate=NAME
 * (form parameters, JSON answers in the shapes of the app's beans) and GET
 * <url.conexao>/fotos-funcionarios-img?COD.jpg and fotos-alunos-img?RM.jpg, from the data in
 * stubs/dados.json and the photos in stubs/fotos/funcionarios/COD.jpg and stubs/fotos/alunos/RM.jpg;
 * what the app saves (an uploaded photo too) is kept in memory while it runs, the files stay as they are.
 * Start: see README.md (mvn -q test-compile exec:exec@servidor).
 */
package servidor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServidorEscola {

    public static final int PORTA = 8089;
    private static final String FORMATO_DATA = "yyyy-MM-dd HH:mm:ss.SSS";
    private static final String[] CAMPOS_NOTA = {"provaAluno", "mediaAluno", "recuperacaoAluno", "faltaAluno"};

    /** The app reads dates with a plain Gson, so they go out in its default form. */
    private final Gson saida = new Gson();
    private final JsonObject dados;
    private final Map<String, byte[]> fotos = new ConcurrentHashMap<>();
    private final HttpServer http;

    public static void main(String[] args) throws IOException {
        iniciar(args.length > 0 ? Integer.parseInt(args[0]) : PORTA, new File("stubs/dados.json"));
        System.out.println("Servidor da escola em http://127.0.0.1:" + (args.length > 0 ? args[0] : PORTA) + "/escola");
    }

    public static ServidorEscola iniciar(int porta, File arquivoDados) throws IOException {
        return new ServidorEscola(porta, JsonParser.parseString(Files.readString(arquivoDados.toPath())).getAsJsonObject(),
                new File(arquivoDados.getParentFile(), "fotos"));
    }

    private ServidorEscola(int porta, JsonObject dados, File pastaFotos) throws IOException {
        this.dados = dados;
        for (String pasta : new String[] {"funcionarios", "alunos"}) {
            File[] arquivos = new File(pastaFotos, pasta).listFiles();
            for (File arquivo : arquivos == null ? new File[0] : arquivos) {
                fotos.put(pasta + "/" + arquivo.getName().replace(".jpg", ""), Files.readAllBytes(arquivo.toPath()));
            }
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", porta), 0);
        http.createContext("/", this::atende);
        http.start();
    }

    public void parar() {
        http.stop(0);
    }

    private synchronized void atende(HttpExchange troca) throws IOException {
        String caminho = troca.getRequestURI().getPath();
        String consulta = troca.getRequestURI().getRawQuery();
        try {
            if (caminho.endsWith("/professorApp.do") && consulta != null && consulta.startsWith("deliberate=")) {
                Map<String, String> form = leForm(new String(troca.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                JsonElement resposta = delibera(consulta.substring("deliberate=".length()), form);
                responde(troca, 200, "application/json; charset=UTF-8", saida.toJson(resposta).getBytes(StandardCharsets.UTF_8));
            } else if (caminho.endsWith("/fotos-funcionarios-img") || caminho.endsWith("/fotos-alunos-img")) {
                String pasta = caminho.endsWith("/fotos-funcionarios-img") ? "funcionarios/" : "alunos/";
                byte[] foto = consulta == null ? null : fotos.get(pasta + consulta.replace(".jpg", ""));
                if (foto == null) {
                    responde(troca, 404, "text/plain", "não encontrada".getBytes(StandardCharsets.UTF_8));
                } else {
                    responde(troca, 200, "image/jpeg", foto);
                }
            } else {
                responde(troca, 404, "text/plain", "não encontrado".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            responde(troca, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement delibera(String acao, Map<String, String> form) {
        switch (acao) {
            case "loginProfessor":
                return login(form.get("usuario"), form.get("senha"));
            case "getListaDiarioClasse":
                return diariosDe(professorPor("codProfessor", form.get("codProfessor")));
            case "getListaConteudoDiario":
                return diariosDe(professorPor("codUsuario", form.get("codProfessor")));
            case "getListaTarefa":
                return itensDosDiarios(form.get("codProfessor"), "listaTarefa");
            case "getListaTrabalho":
                return itensDosDiarios(form.get("codProfessor"), "listaTrabalho");
            case "getListaSerie":
                return listaDasAulas(form, "series", "codSerie", null);
            case "getListaTurma":
                return listaDasAulas(form, "classes", "codClasse", "codSerie");
            case "getListaDisciplina":
                return listaDasAulas(form, "disciplinas", "codDisciplina", "codClasse");
            case "getAuxiliarDiario":
                return auxiliarDiario(num(form.get("codClasse")), num(form.get("codDiario")));
            case "gravarDiario":
                return gravarDiario(form.get("diarioBeanJson"), num(form.get("codProfessor")));
            case "alteraImagem":
                return alteraImagem(form.get("novaImagem"), form.get("codProfessor"));
            case "getAuxiliarNota":
                return auxiliarNota(num(form.get("codClasse")), num(form.get("codDisciplina")));
            case "gravarNota":
                return gravarNota(JsonParser.parseString(form.get("lancamentoNotaAuxBeanJson")).getAsJsonObject(),
                        JsonParser.parseString(form.get("lancamentoNotaBeanJson")).getAsJsonObject());
            default:
                throw new IllegalArgumentException("deliberate desconhecido: " + acao);
        }
    }

    // ---- login and the teacher's classes ----

    private JsonElement login(String usuario, String senha) {
        for (JsonElement e : dados.getAsJsonArray("professores")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("usuarioProfessor").getAsString().equals(usuario) && p.get("senha").getAsString().equals(senha)) {
                JsonObject bean = new JsonObject();
                for (String campo : new String[]{"codProfessor", "codUsuario", "codNivelAcesso", "nomeProfessor", "usuarioProfessor"}) {
                    bean.add(campo, p.get(campo));
                }
                JsonArray classes = new JsonArray();
                for (JsonElement aula : p.getAsJsonArray("aulas")) {
                    JsonObject a = aula.getAsJsonObject();
                    JsonObject classe = porCodigo("classes", "codClasse", num(a, "codClasse")).deepCopy();
                    classe.addProperty("descrSerie", porCodigo("series", "codSerie", num(classe, "codSerie")).get("descrSerie").getAsString());
                    classe.add("disciplinaBean", porCodigo("disciplinas", "codDisciplina", num(a, "codDisciplina")));
                    classes.add(classe);
                }
                bean.add("listaClasse", classes);
                return bean;
            }
        }
        return new JsonObject();
    }

    /** The series, classes or disciplines that the teacher teaches, narrowed by the code given. */
    private JsonArray listaDasAulas(Map<String, String> form, String tabela, String chave, String filtro) {
        JsonObject professor = professorPor("codProfessor", form.get("codProfessor"));
        JsonArray lista = new JsonArray();
        for (JsonElement e : professor.getAsJsonArray("aulas")) {
            JsonObject aula = e.getAsJsonObject().deepCopy();
            aula.addProperty("codSerie", num(porCodigo("classes", "codClasse", num(aula, "codClasse")), "codSerie"));
            if (filtro != null && num(aula, filtro) != num(form.get(filtro))) {
                continue;
            }
            JsonObject item = porCodigo(tabela, chave, num(aula, chave));
            if (!lista.contains(item)) {
                lista.add(item);
            }
        }
        return lista;
    }

    // ---- class diaries ----

    private JsonArray diariosDe(JsonObject professor) {
        JsonArray lista = new JsonArray();
        for (JsonElement e : dados.getAsJsonArray("diarios")) {
            JsonObject d = e.getAsJsonObject();
            if (num(d, "codUsuario") == num(professor, "codUsuario")) {
                JsonObject diario = d.deepCopy();
                diario.remove("listaAluno");
                diario.addProperty("nomeSerie", porCodigo("series", "codSerie", num(d, "codSerie")).get("descrSerie").getAsString());
                diario.addProperty("nomeTurma", porCodigo("classes", "codClasse", num(d, "codClasse")).get("descrClasse").getAsString());
                diario.addProperty("nomeDisciplina", porCodigo("disciplinas", "codDisciplina", num(d, "codDisciplina")).get("descrDisciplina").getAsString());
                diario.addProperty("nomeProfessor", professor.get("nomeProfessor").getAsString());
                diario.addProperty("podeEditar", diasDesde(d.get("dtAula").getAsString()) <= 3 ? "S" : "N");
                diario.addProperty("dtAulaFormatada", new SimpleDateFormat("dd/MM/yyyy").format(calendario(d.get("dtAula").getAsString()).getTime()));
                lista.add(comDatas(diario));
            }
        }
        return lista;
    }

    private JsonArray itensDosDiarios(String codUsuario, String lista) {
        JsonArray itens = new JsonArray();
        for (JsonElement d : diariosDe(professorPor("codUsuario", codUsuario))) {
            if (d.getAsJsonObject().has(lista)) {
                itens.addAll(d.getAsJsonObject().getAsJsonArray(lista));
            }
        }
        return itens;
    }

    private JsonObject auxiliarDiario(long codClasse, long codDiario) {
        JsonObject diario = codDiario == 0 ? null : porCodigo("diarios", "codDiario", codDiario);
        JsonArray alunos = new JsonArray();
        for (JsonElement e : dados.getAsJsonArray("alunos")) {
            JsonObject aluno = e.getAsJsonObject().deepCopy();
            if (num(aluno, "codClasse") != codClasse) {
                continue;
            }
            aluno.addProperty("codTurma", codClasse);
            if (diario != null) {
                for (JsonElement m : diario.getAsJsonArray("listaAluno")) {
                    if (m.getAsJsonObject().get("rmAluno").equals(aluno.get("rmAluno"))) {
                        for (String campo : new String[]{"flagAlunoFalta", "flagAlunoRecuperacao", "listaDesconto", "listaMalComportamento"}) {
                            if (m.getAsJsonObject().has(campo)) {
                                aluno.add(campo, m.getAsJsonObject().get(campo));
                            }
                        }
                    }
                }
            }
            alunos.add(aluno);
        }
        JsonObject aux = new JsonObject();
        aux.add("listaAluno", alunos);
        aux.add("listaTipoOcorrencia", dados.get("tiposOcorrencia"));
        aux.add("listaDescontos", dados.get("legendasDesconto"));
        return aux;
    }

    /** Stores a new diary under a new code, or replaces the one whose code it carries. */
    private JsonElement gravarDiario(String json, long codUsuario) {
        JsonObject diario = JsonParser.parseString(json).getAsJsonObject();
        diario.addProperty("codUsuario", codUsuario);
        for (String derivado : new String[]{"nomeSerie", "nomeTurma", "nomeDisciplina", "nomeProfessor", "podeEditar", "dtAulaFormatada"}) {
            diario.remove(derivado);
        }
        JsonArray diarios = dados.getAsJsonArray("diarios");
        long codDiario = num(diario, "codDiario");
        if (codDiario == 0) {
            for (JsonElement d : diarios) {
                codDiario = Math.max(codDiario, num(d.getAsJsonObject(), "codDiario"));
            }
            diario.addProperty("codDiario", codDiario + 1);
        } else {
            diarios.remove(porCodigo("diarios", "codDiario", codDiario));
        }
        diarios.add(diario);
        return saida.toJsonTree("sucesso");
    }

    // ---- grades ----

    private JsonObject auxiliarNota(long codClasse, long codDisciplina) {
        JsonArray lista = new JsonArray();
        for (JsonElement e : dados.getAsJsonArray("alunos")) {
            JsonObject aluno = e.getAsJsonObject();
            if (num(aluno, "codClasse") != codClasse) {
                continue;
            }
            JsonObject nota = new JsonObject();
            nota.addProperty("codAluno", num(aluno, "codAluno"));
            nota.addProperty("rmAluno", num(aluno, "rmAluno"));
            nota.addProperty("numChamada", num(aluno, "nroChamada"));
            nota.addProperty("nomeAluno", aluno.get("nomeAluno").getAsString());
            nota.addProperty("codClasse", codClasse);
            nota.addProperty("codDisciplina", codDisciplina);
            for (int bimestre = 1; bimestre <= 5; bimestre++) {
                JsonObject b = new JsonObject();
                b.addProperty("bimestre", bimestre);
                for (JsonElement n : dados.getAsJsonArray("notas")) {
                    JsonObject salva = n.getAsJsonObject();
                    if (eDaNota(salva, aluno, codDisciplina, bimestre)) {
                        for (String campo : CAMPOS_NOTA) {
                            if (salva.has(campo)) {
                                b.add(campo, salva.get(campo));
                            }
                        }
                    }
                }
                b.addProperty("faltaAlunoDiarioClasse", faltasNoDiario(aluno, codDisciplina, bimestre));
                nota.add("bimestre" + bimestre + "Bean", b);
            }
            lista.add(nota);
        }
        JsonObject aux = new JsonObject();
        aux.add("listaAluno", lista);
        return aux;
    }

    /** Keeps each student's grades of the chosen discipline and bimester, replacing what was there. */
    private JsonElement gravarNota(JsonObject auxiliar, JsonObject lancamento) {
        long codDisciplina = num(lancamento, "codDisciplina");
        long bimestre = num(lancamento, "codBimestre");
        JsonArray notas = dados.getAsJsonArray("notas");
        for (JsonElement e : auxiliar.getAsJsonArray("listaAluno")) {
            JsonObject aluno = e.getAsJsonObject();
            JsonObject digitada = aluno.getAsJsonObject("bimestre" + bimestre + "Bean");
            for (int i = notas.size() - 1; i >= 0; i--) {
                JsonObject salva = notas.get(i).getAsJsonObject();
                if (eDaNota(salva, aluno, codDisciplina, bimestre)) {
                    notas.remove(i);
                }
            }
            JsonObject nota = new JsonObject();
            nota.addProperty("codAluno", num(aluno, "codAluno"));
            nota.addProperty("codDisciplina", codDisciplina);
            nota.addProperty("bimestre", bimestre);
            for (String campo : CAMPOS_NOTA) {
                if (digitada != null && digitada.has(campo)) {
                    nota.add(campo, digitada.get(campo));
                }
            }
            notas.add(nota);
        }
        return saida.toJsonTree("sucesso");
    }

    /** Whether a saved grade is the student's, of that discipline and bimester. */
    private static boolean eDaNota(JsonObject salva, JsonObject aluno, long codDisciplina, long bimestre) {
        return num(salva, "codAluno") == num(aluno, "codAluno") && num(salva, "codDisciplina") == codDisciplina
                && num(salva, "bimestre") == bimestre;
    }

    /** Absences marked in the class's diaries of that discipline whose lesson falls in the bimester. */
    private long faltasNoDiario(JsonObject aluno, long codDisciplina, int bimestre) {
        long faltas = 0;
        for (JsonElement e : dados.getAsJsonArray("diarios")) {
            JsonObject d = e.getAsJsonObject();
            if (num(d, "codClasse") != num(aluno, "codClasse") || num(d, "codDisciplina") != codDisciplina
                    || bimestreDe(d.get("dtAula").getAsString()) != bimestre || !d.has("listaAluno")) {
                continue;
            }
            for (JsonElement m : d.getAsJsonArray("listaAluno")) {
                JsonObject marca = m.getAsJsonObject();
                if (marca.get("rmAluno").getAsString().equals(aluno.get("rmAluno").getAsString())
                        && marca.has("flagAlunoFalta") && "S".equals(marca.get("flagAlunoFalta").getAsString())) {
                    faltas++;
                }
            }
        }
        return faltas;
    }

    /** February to April is the 1st bimester, May to July the 2nd, August and September the 3rd, the rest the 4th. */
    private static int bimestreDe(String data) {
        int mes = calendario(data).get(Calendar.MONTH) + 1;
        return mes <= 4 ? 1 : mes <= 7 ? 2 : mes <= 9 ? 3 : 4;
    }

    // ---- photos ----

    private JsonElement alteraImagem(String base64, String codProfessor) {
        try {
            byte[] imagem = Base64.getMimeDecoder().decode(base64);
            if (ImageIO.read(new ByteArrayInputStream(imagem)) == null) {
                return saida.toJsonTree("erroTrocaImagem");
            }
            fotos.put("funcionarios/" + codProfessor, imagem);
            return saida.toJsonTree("sucesso");
        } catch (IllegalArgumentException | IOException | NullPointerException e) {
            return saida.toJsonTree("erroTrocaImagem");
        }
    }

    // ---- helpers ----

    private JsonObject professorPor(String campo, String codigo) {
        return porCodigo("professores", campo, num(codigo));
    }

    private JsonObject porCodigo(String tabela, String campo, long codigo) {
        for (JsonElement e : dados.getAsJsonArray(tabela)) {
            if (num(e.getAsJsonObject(), campo) == codigo) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException(tabela + " sem " + campo + " " + codigo);
    }

    private static long num(JsonObject objeto, String campo) {
        return objeto.has(campo) && !objeto.get(campo).isJsonNull() ? objeto.get(campo).getAsLong() : 0;
    }

    private static long num(String texto) {
        return texto == null || texto.isEmpty() || texto.equals("null") ? 0 : Long.parseLong(texto);
    }

    private static Calendar calendario(String data) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat(FORMATO_DATA).parse(data));
            return c;
        } catch (ParseException e) {
            throw new IllegalArgumentException("data inválida: " + data);
        }
    }

    private static long diasDesde(String data) {
        Calendar hoje = Calendar.getInstance();
        Calendar dia = calendario(data);
        for (Calendar c : new Calendar[]{hoje, dia}) {
            c.set(Calendar.HOUR_OF_DAY, 12);
            c.set(Calendar.MINUTE, 0);
        }
        return Math.round((hoje.getTimeInMillis() - dia.getTimeInMillis()) / 86400000.0);
    }

    /** Dates are kept as the app sends them (yyyy-MM-dd HH:mm:ss.SSS) and go out in Gson's default form. */
    private JsonElement comDatas(JsonElement elemento) {
        if (elemento.isJsonArray()) {
            for (JsonElement item : elemento.getAsJsonArray()) {
                comDatas(item);
            }
        } else if (elemento.isJsonObject()) {
            for (Map.Entry<String, JsonElement> campo : elemento.getAsJsonObject().entrySet()) {
                if (campo.getKey().startsWith("dt") && campo.getValue().isJsonPrimitive() && campo.getValue().getAsString().matches("\\d{4}-\\d{2}-\\d{2} .+")) {
                    campo.setValue(saida.toJsonTree(new Timestamp(calendario(campo.getValue().getAsString()).getTimeInMillis())));
                } else {
                    comDatas(campo.getValue());
                }
            }
        }
        return elemento;
    }

    private static Map<String, String> leForm(String corpo) {
        Map<String, String> form = new HashMap<>();
        for (String par : corpo.split("&")) {
            int igual = par.indexOf('=');
            if (igual > 0) {
                form.put(URLDecoder.decode(par.substring(0, igual), StandardCharsets.UTF_8),
                        URLDecoder.decode(par.substring(igual + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void responde(HttpExchange troca, int status, String tipo, byte[] corpo) throws IOException {
        troca.getResponseHeaders().set("Content-Type", tipo);
        troca.sendResponseHeaders(status, corpo.length);
        try (OutputStream saida = troca.getResponseBody()) {
            saida.write(corpo);
        }
    }
}
