/*
 * Home-screen fragment that shows the professor from a ProfessorBean passed in its arguments, with
 * name, class list and a server-hosted profile photo, and lets the user replace that photo.
 * Tapping the photo opens DialogPhoto, which calls tirarFoto or buscarGaleria on this fragment.
 * Either way the picture ends up in the private file photo.png, is rotated upright, and is handed
 * to a crop activity. The crop result is shown at once and posted to the server with this fragment
 * as the HttpRequest listener, and a server reply makes carregaFoto reload the stored photo. The
 * host activity must implement OnFragmentInteractionListener, and professorBean is static, so
 * every instance shares it.
 */
package com.example.felipe.professorapp;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.felipe.professorapp.bean.LancamentoNotaBean;
import com.example.felipe.professorapp.bean.ProfessorBean;
import com.example.felipe.professorapp.config.HttpRequest;
import com.example.felipe.professorapp.listView.AulasListView;
import com.example.felipe.professorapp.utils.EnumTypeAlert;
import com.example.felipe.professorapp.utils.ExifUtil;
import com.example.felipe.professorapp.utils.FileUtils;
import com.example.felipe.professorapp.utils.StringUtil;
import com.example.felipe.professorapp.utils.Utils;
import com.google.gson.Gson;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.List;

public class InicialFragment extends Fragment implements HttpRequest.GetJSONListener {

    /**
     * Same object as this, kept in a field so anonymous listeners, where this means the listener,
     * can still reach the fragment.
     */
    private InicialFragment context;
    private OnFragmentInteractionListener mListener;
    private ViewPager mViewPager;
    private FragmentManager fragmentManager;
    /**
     * Passed to each HttpRequest so the upload outcome arrives in onRemoteCallComplete or
     * onRemoteCallFailed.
     */
    private HttpRequest.GetJSONListener listener;
    /**
     * Static, so the bean read from the most recently created instance's arguments is the one
     * carregaFoto and the upload use for all instances.
     */
    private static ProfessorBean professorBean;
    private String acao;
    /**
     * FileProvider URI of photo, set just before performCrop, which grants other apps access to
     * this field rather than to its own parameter.
     */
    private Uri uri;

    //identifier for runtime permission
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static final int REQUEST_CAMERA = 2;
    /**
     * Both permissions are requested together under REQUEST_EXTERNAL_STORAGE whenever write access
     * is missing.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private ImageView imgFotoPerfil;

    public InicialFragment() {
    }

    /**
     * Factory method to create a new instance of this fragment.
     *
     * @return A new instance of fragment InicialFragment.
     */
    public static InicialFragment newInstance(String param1, String param2) {
        // The two parameters are not stored; the arguments bundle stays empty, so onCreate and
        // onCreateView find no professorBean key.
        InicialFragment fragment = new InicialFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        // The photo dialog uses this instance as its target fragment.
        context = this;
        listener = this;
        // Prompts only when write permission has not been granted; otherwise does nothing.
        verifyStoragePermissions(getActivity());
        if (bundle != null) {
            // Bundle.get returns null for a missing key, which then also clears the shared static
            // bean.
            professorBean = (ProfessorBean) bundle.get("professorBean");
        }
        // One fixed file in the app's private files directory is reused for every capture: the
        // camera writes into it and gallery picks are copied over it.
        photo = new File(getActivity().getFilesDir(), "photo.png");
        if (!photo.exists()) {
            try {
                // Created empty if absent, so the file already exists when a FileProvider URI for
                // it is built.
                photo.createNewFile();
            } catch (IOException e) {
                // Failure is only logged; the photo field still points at the path.
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        Bundle bundle = this.getArguments();

        if (bundle != null) {
            professorBean = (ProfessorBean) bundle.get("professorBean");
            // mListener is set in onAttach, which runs before onCreateView, so the host receives
            // the bean here.
            mListener.atualizaProfessor(professorBean);
        }

        View view = inflater.inflate(R.layout.fragment_inicial, container, false);

        final TextView textoSemAulas = (TextView) view.findViewById(R.id.naoExisteAulas);

        FloatingActionButton fab = (FloatingActionButton) view.findViewById(R.id.btnDiarioClasse);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.editarCadastro(1);
            }
        });

        // With no bean, the name and list stay as the layout defines them and textoSemAulas keeps
        // its default visibility.
        if (professorBean != null) {
            TextView nomeProfessor = (TextView) view.findViewById(R.id.nomeProfessor);
            nomeProfessor.setText(professorBean.getNomeProfessor());

            // The "no classes" text is shown both for a null list and for an empty one.
            if (professorBean.getListaClasse() != null && professorBean.getListaClasse().size() > 0) {
                ListView listAulas = (ListView) view.findViewById(R.id.listAulas);
                AulasListView aulasListView = new AulasListView(getContext(), getActivity(), mListener, professorBean.getListaClasse());
                aulasListView.notifyDataSetChanged();
                listAulas.setAdapter(aulasListView);
                textoSemAulas.setVisibility(View.GONE);
            } else {
                textoSemAulas.setVisibility(View.VISIBLE);
            }
        }
        //Carregando imagem do professor:
        imgFotoPerfil = (ImageView) view.findViewById(R.id.imagePerfil);

        imgFotoPerfil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogPhoto dlg = new DialogPhoto();
                // Request code 1234 goes with the target; DialogPhoto casts getTargetFragment back
                // to InicialFragment to call tirarFoto or buscarGaleria.
                dlg.setTargetFragment(context, 1234);
                dlg.show(getFragmentManager(), "Dialog");
            }
        });
        // getView() is still null until onCreateView returns, so this call skips its body; the
        // load that shows the photo happens in onResume.
        carregaFoto();

        return view;
    }

    public void onButtonPressed(Uri uri) {
        // Guards against calls after onDetach cleared the listener.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Enforces the host contract at attach time: any host without the interface gets a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the server photo every time the fragment becomes visible again, including when
        // it returns from the camera, gallery or crop activity.
        carregaFoto();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached activity is not referenced.
        mListener = null;
    }

    @Override
    public void onRemoteCallComplete(String jsonFromNet) {
        Gson gson = new Gson();
        /**
         * RETORNO DA TROCA DE IMAGEM
         */
        if (getView() != null) {
            // The body is parsed as a JSON string. Only the exact value "erroTrocaImagem" shows
            // the error dialog, and every reply, including an empty one, then reloads the photo so
            // the view matches what the server holds.
            String retorno = gson.fromJson(jsonFromNet, String.class);
            if (!StringUtil.isEmpty(retorno) && retorno.equals("erroTrocaImagem")) {
                new ViewDialogAlert().showDialog(getActivity(), "Ops... Algo não funcionou na troca de imagem de perfil, tente novamente.", EnumTypeAlert.ERRO.getId());
            }
            carregaFoto();
        }
    }

    public void carregaFoto() {
        // Needs both the bean, for the professor code, and a live view to load into.
        if (professorBean != null && getView() != null) {
            try {
                imgFotoPerfil = (ImageView) getView().findViewById(R.id.imagePerfil);
                // The professor code is the query part. For code 42 the URL ends in
                // "/fotos-funcionarios-img?42.jpg" after the configured base.
                String url = Utils.getProperty("url.conexao", super.getContext()) + "/fotos-funcionarios-img?" + professorBean.getCodProfessor() + ".jpg";
                // Network and memory caching are both disabled, so a photo that was just replaced
                // is fetched again instead of served from a stale cached copy.
                Picasso.with(super.getContext()).load(url).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).into(imgFotoPerfil);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRemoteCallFailed() {
        // Raised for an upload with no server response; the locally shown cropped image stays in
        // place.
        new ViewDialogAlert().showDialog(getActivity(), "Sem resposta do servidor da aplicação", EnumTypeAlert.ERRO.getId());
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
        /**
         * Part of the host contract; nothing in this fragment calls it.
         */
        void atualizaLancamentoNota(LancamentoNotaBean notasSelecionadas);
        void atualizaProfessor(ProfessorBean professorBean);
        void editarCadastro(int acao);

    }

    /*    METODOS DE CAPTURAR IMAGEM DA GALERIA          */
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Only write permission is checked, but when it is missing both read and write are
        // requested.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    /**
     * Request codes for startActivityForResult; onActivityResult dispatches on them.
     */
    final int CAMERA_CAPTURE = 1;
    final int GALLERY_CAPTURE = 2;
    final int PIC_CROP = 3;
    private File photo;
    /**
     * Latest cropped image, shown in the view and encoded for the upload.
     */
    private Bitmap bitmap;
    private boolean alteracaoImagem;

    //CAPTURA IMAGEM DA CAMERA/GALERIA
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Activity activity = getActivity();

        // Cancelled or failed results of any kind are ignored.
        if (resultCode == activity.RESULT_OK) {
            if (requestCode == CAMERA_CAPTURE) {
                // The camera wrote the full image into photo through EXTRA_OUTPUT, so no intent
                // data is read. saveImage rewrites it upright before cropping.
                saveImage(photo);
                // Set before performCrop because that method grants access on this field.
                uri = FileProvider.getUriForFile(getActivity(), "com.professorapp.fileprovider", photo);
                performCrop(uri);
            } else if (requestCode == GALLERY_CAPTURE) {
                Uri picUri = intent.getData();
                // FileUtils.getPath turns the picked content URI into a file path. The file is
                // copied over photo and then goes through the same rotation and crop as a camera
                // shot.
                String path = FileUtils.getPath(getActivity(), picUri);
                saveFile(path, photo);
                saveImage(photo);
                uri = FileProvider.getUriForFile(getActivity(), "com.professorapp.fileprovider", photo);
                performCrop(uri);
            } else if (requestCode == PIC_CROP) {
                Bundle extras = intent.getExtras();
                // When the crop app honours return-data, the small bitmap comes back in the "data"
                // extra. Otherwise the result is loaded from the intent's data URI.
                if (extras != null && extras.getParcelable("data") != null) {
                    bitmap = extras.getParcelable("data");
                    // Assumes the view still exists when the result is delivered.
                    ImageView imagem = (ImageView) getView().findViewById(R.id.imagePerfil);
                    imagem.setImageBitmap(bitmap);
                    alteracaoImagem = true;
                } else {
                    //GALERIA
                    Uri imageUri = intent.getData();
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);

                        ImageView imagem = (ImageView) getView().findViewById(R.id.imagePerfil);
                        imagem.setImageBitmap(bitmap);
                        alteracaoImagem = true;
                    } catch (Exception e) {
                        // Nothing new to send: the photo shown stays as it was.
                        e.printStackTrace();
                        return;
                    }
                }
                // The upload runs after either crop branch that read a picture and sends it.
                try {
                    //Verifica conexão com a Internet
                    if (!Utils.verificaConexaoInternet(getActivity())) {
                        // Without a connection nothing is sent, although the new image is already
                        // shown locally.
                        new ViewDialogAlert().showDialog(getActivity(), "Habilite a conexão com a Internet\n (WiFi/3G)", EnumTypeAlert.WIFI.getId());
                    } else {
                        HashMap<String, String> map = new HashMap<String, String>();
                        // The request carries two parameters, the encoded cropped bitmap and the
                        // professor code, posted to the alteraImagem action.
                        String encodedImage = Utils.getStringFromBitmap(bitmap);
                        map.put("novaImagem", encodedImage);
                        map.put("codProfessor", String.valueOf(professorBean.getCodProfessor()));
                        HttpRequest httpRequest = new HttpRequest(map, listener, 1);
                        httpRequest.setContext(getActivity());
                        String url = Utils.getProperty("url.conexao", getActivity().getApplicationContext()) + "/professorApp.do?deliberate=alteraImagem";
                        httpRequest.execute(url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Copies every byte of the file at the given path into f. The parameter is a filesystem path,
     * not a URI string, and an IOException is only logged.
     */
    private void saveFile(String uri, File f) {
        try {
            File src = new File(uri);
            FileChannel inChannel = new FileInputStream(src).getChannel();
            FileChannel outChannel = new FileOutputStream(f).getChannel();
            outChannel.transferFrom(inChannel, 0, inChannel.size());
            inChannel.close();
            outChannel.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //tratamento da imagem
    private void performCrop(Uri uri) {
        try {
            // Implicit action answered by whichever installed app declares it; a device with none
            // ends in the ActivityNotFoundException handler below.
            Intent cropInt = new Intent("com.android.camera.action.CROP");
            cropInt.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cropInt.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            List<ResolveInfo> resolvedIntentActivities = getActivity().getPackageManager().queryIntentActivities(cropInt, PackageManager.MATCH_DEFAULT_ONLY);
            // Grants read and write on this.uri to every app that can answer the crop intent, so
            // it can open the private FileProvider file and also write to it when EXTRA_OUTPUT is
            // used.
            for (ResolveInfo resolvedIntentInfo : resolvedIntentActivities) {
                String packageName = resolvedIntentInfo.activityInfo.packageName;
                getActivity().grantUriPermission(packageName, this.uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            cropInt.setDataAndType(uri, "image/*");
            cropInt.putExtra("crop", "true");
            // Asks for a square crop scaled to 256 by 256, returned as a bitmap in the "data"
            // extra that the PIC_CROP branch reads.
            cropInt.putExtra("aspectX", 1);
            cropInt.putExtra("aspectY", 1);
            cropInt.putExtra("outputX", 256);
            cropInt.putExtra("outputY", 256);
            cropInt.putExtra("return-data", true);

            //required for some mobiles
            String fab = Build.MANUFACTURER;
            // For manufacturer strings containing "motorola" or "samsung", the crop result is also
            // written back over the same photo URI.
            if (!StringUtil.isEmpty(fab) && (fab.contains("motorola") || fab.contains("samsung")))
                cropInt.putExtra(MediaStore.EXTRA_OUTPUT, uri);

            startActivityForResult(cropInt, PIC_CROP);
        }
        //respond to users whose devices do not support the crop action
        catch (ActivityNotFoundException anfe) {
            // Covers devices where no app handles the crop action; other failures are only logged.
            Toast toast = Toast.makeText(getActivity(), "Oops - Seu dispositivo não suporta cortar imagem!", Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void tirarFoto() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Points the camera app at photo through FileProvider, with read and write flags so it
            // can write there; the result intent then carries no image.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(), "com.professorapp.fileprovider", photo));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, CAMERA_CAPTURE);
        } catch (Exception anfe) {
            //display an error message
            String errorMessage = "Oops - Seu dispositivo não abriu a câmera corretamente!";
            // Any failure, including no camera app, shows this toast instead of starting the
            // capture.
            Toast toast = Toast.makeText(super.getContext(), errorMessage, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    public void buscarGaleria() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(), "com.professorapp.fileprovider", photo));
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The chooser lets the user pick any app that returns an image; its content URI comes back
        // in the result data under GALLERY_CAPTURE.
        startActivityForResult(Intent.createChooser(intent, "Selecione uma imagem"), GALLERY_CAPTURE);
    }

    /**
     * Decodes f, rotates it according to its EXIF orientation tag and overwrites the same file as
     * JPEG at quality 85. After this, photo.png holds JPEG data.
     */
    private void saveImage(File f) {
        String imagePath = f.getPath();
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);

        ExifInterface ei = null;
        try {
            ei = new ExifInterface(imagePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A missing tag falls back to ORIENTATION_UNDEFINED, which is passed to
        // ExifUtil.rotateBitmap unchanged.
        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED);
        Bitmap rotatedBitmap = ExifUtil.rotateBitmap(bitmap, orientation);

        Matrix matrix = new Matrix();
        // With an identity Matrix this is a same-size copy of the rotated bitmap, with filtering
        // enabled.
        Bitmap bmp = Bitmap.createBitmap(rotatedBitmap, 0, 0, rotatedBitmap.getWidth(), rotatedBitmap.getHeight(), matrix, true);


        FileOutputStream out = null;
        try {
            out = new FileOutputStream(f);
            // Writing starts from an empty file, because FileOutputStream truncates it, so the old
            // contents are fully replaced.
            bmp.compress(Bitmap.CompressFormat.JPEG, 85, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static nested class so the framework can recreate it. It must be shown with an
     * InicialFragment as its target fragment, because both options cast getTargetFragment to that
     * type.
     */
    public static class DialogPhoto extends DialogFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Asks for storage permission again each time the dialog builds its view.
            verifyStoragePermissions(getActivity());
            View v = inflater.inflate(R.layout.dialogphoto, container, false);
            getDialog().setTitle("Selecionar Imagem de Perfil");
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

            LinearLayout linearTirarFoto = (LinearLayout) v.findViewById(R.id.linearTirarFoto);
            linearTirarFoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses first and then starts the capture from the target fragment, so the
                    // result is delivered to that fragment's onActivityResult.
                    dismiss();
                    ((InicialFragment) getTargetFragment()).tirarFoto();
                }
            });

            LinearLayout linearGaleria = (LinearLayout) v.findViewById(R.id.linearGaleria);
            linearGaleria.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same order as the camera option, starting the gallery picker instead.
                    dismiss();
                    ((InicialFragment) getTargetFragment()).buscarGaleria();
                }
            });
            return v;
        }
    }
}
